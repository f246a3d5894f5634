/*
 * Runs a name-and-password login through GuestLoginTask and, on success, stores the credentials as
 * a saved account and as the last-used account. The typed name and password are kept in fields
 * between login and onSuccess, because the success response is not read for them.
 */
package com.dorvolin.sdk.present;

import android.content.Context;

import com.dorvolin.sdk.config.SdkConstants;
import com.dorvolin.sdk.entity.Error;
import com.dorvolin.sdk.entity.request.LoginRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.task.GuestLoginTask;
import com.dorvolin.sdk.task.TaskControl;
import com.dorvolin.sdk.util.AccountStore;
import com.dorvolin.sdk.util.Logger;
import com.dorvolin.sdk.view.LoadingView;

public class LoginPresenter implements Presenter {

    /**
     * Current login task, kept so onCancel can stop it.
     */
    private TaskControl task;

    private Context context;

    /**
     * 登录回调
     */
    private LoadingView view;

    /**
     * Set by login and read in onSuccess. A second login before the first returns overwrites them.
     */
    private String username, password;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(int op) {
        Logger.log("user cancel the task of the LoginPresent");
        if (task != null) {
            task.cancelTask();
        }
        // A cancel is reported even when no task was started.
        if (isAttached())
            view.onResult(op, SdkConstants.USER_CANCEL_ERROR);
    }

    public void login(String username, String password) {
        Logger.log("LoginPresent login() is called");
        if (isAttached())
            view.showLoading();
        this.username = username;
        this.password = password;
        LoginRequest request = new LoginRequest(context, username, password);
        // The same task class as guest login, driven here by a LoginRequest.
        task = new GuestLoginTask(this, request);
        task.start();
    }

    @Override
    public boolean isAttached() {
        return view != null;
    }


    @Override
    public void detachCallback(LoadingView loadingView) {
        view = null;
    }

    @Override
    public void attachCallback(LoadingView loadingView) {
        view = loadingView;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (isAttached()) {
            // Stores the password as typed, not any value returned by the server.
            AccountStore.saveAccount(context, username, password);
            AccountStore.saveLastAccount(context, username);
            view.onResult(1, response);
        }
    }

    @Override
    public void onError(Error error) {
        // Credentials are stored only on success, so a failed login leaves the saved accounts
        // unchanged.
        if (isAttached()) {
            view.hideLoading();
            view.onResult(1, error);
        }
    }
}
