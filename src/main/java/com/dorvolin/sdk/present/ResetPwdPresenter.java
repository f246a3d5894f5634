/*
 * Sets a new password from the phone number, the SMS code and the new password through one
 * ResetPwdTask. Results go to the attached view with op 1. onCancel stops the task and reports a
 * user cancel under the caller's op.
 */
package com.dorvolin.sdk.present;

import android.content.Context;

import com.dorvolin.sdk.config.SdkConstants;
import com.dorvolin.sdk.entity.Error;
import com.dorvolin.sdk.entity.request.EditPasswordRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.task.ResetPwdTask;
import com.dorvolin.sdk.task.TaskControl;
import com.dorvolin.sdk.util.Logger;
import com.dorvolin.sdk.view.LoadingView;

public class ResetPwdPresenter implements Presenter {

    /**
     * Latest reset task, kept so onCancel can stop it. Each resetPwd replaces it.
     */
    private TaskControl task;

    private Context context;

    private LoadingView view;

    public ResetPwdPresenter(Context context){
        this.context = context;
    }

    @Override
    public void onCancel(int op) {
        Logger.log("user cancel the task of the ResetPwdPresent");
        if (task != null)
            task.cancelTask();
        // A cancel is reported even when no task was started.
        if (isAttached())
            view.onResult(op, SdkConstants.USER_CANCEL_ERROR);
    }

    @Override
    public void detachCallback(LoadingView loadingView) {
        view = null;
    }

    @Override
    public void attachCallback(LoadingView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Without an attached view the result is dropped.
        if (isAttached()){
            view.hideLoading();
            view.onResult(1, response);
        }
    }

    @Override
    public void onError(Error error) {
        if (isAttached()){
            view.hideLoading();
            view.onResult(1, error);
        }
    }

    /**
     * 设置新密码
     *
     * @param contact     手机号
     * @param code        验证码
     * @param newPassword 新密码
     */
    public void resetPwd(String contact, String code, String newPassword) {
        Logger.log("ResetPwdPresent resetPwd() is called");
        if (isAttached())
            view.showLoading();
        // The code travels together with the new password. This presenter does not verify it
        // beforehand.
        EditPasswordRequest request = new EditPasswordRequest(context, contact, code, newPassword);
        task = new ResetPwdTask(this, request);
        task.start();
    }

    @Override
    public boolean isAttached() {
        return view != null;
    }

}
