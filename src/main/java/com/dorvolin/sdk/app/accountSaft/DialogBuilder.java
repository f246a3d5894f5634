/*
 * Backs the bind dialogs of the account-safety page. create inflates the given layout into a
 * Dialog, and a commit tap sends the type and the typed value through EditInfoTask, with this
 * object as the task's view. The reply comes to onModelSuccesses, which closes the dialog and
 * tells the fragment only on the exact success text; otherwise the dialog stays open. One builder
 * tracks one dialog, so calling create again replaces the dialog and input that later replies act
 * on.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.mvp.view.MvpView;
import com.dorvolin.sdk.app.request.EditInfoRequest;
import com.dorvolin.sdk.app.response.BaseResponse;
import com.dorvolin.sdk.app.task.EditInfoTask;
import com.dorvolin.sdk.util.ResourceUtil;

/**
 * Builds the QQ, WeChat and email bind dialogs. The dialog shows the current (masked) value; its
 * commit sends the typed value as EditInfoRequest(type, value), and on "绑定成功" it closes and the
 * safety page refetches the account info.
 */
public class DialogBuilder implements MvpView {
    /**
     * Used for the request and the toasts; create uses its own activity parameter for the views.
     */
    private Activity activity;
    private AccountSafeFragment fragment;
    private String message;
    /**
     * Set by create. The commit listener that reads it is attached only inside create, so it is
     * always set by the time a request goes out.
     */
    private String type;
    private Dialog dialog;
    private EditText valueInput;

    public DialogBuilder(Activity activity, AccountSafeFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Stored only; the dialog layouts have no message view.
     */
    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public Dialog create(Activity activity, int layoutId, String type, String currentValue) {
        this.type = type;
        // The style is looked up by name at run time.
        this.dialog = new Dialog(activity, ResourceUtil.getStyle(activity, "Dialog_black"));
        // Inflated with a null parent, so the root's layout params take effect only once
        // setContentView places the view.
        View layout = activity.getLayoutInflater().inflate(layoutId, null);
        ((TextView) layout.findViewById(ResourceUtil.getId(activity, "current_tv"))).setText(currentValue);
        this.valueInput = (EditText) layout.findViewById(ResourceUtil.getId(activity, "input_et"));
        // Closing only dismisses the dialog; nothing is sent.
        layout.findViewById(ResourceUtil.getId(activity, "shut_down_ll")).setOnClickListener(v -> this.dialog.dismiss());
        layout.findViewById(ResourceUtil.getId(activity, "commit_tv")).setOnClickListener(v -> submit());
        this.dialog.setContentView(layout);
        return this.dialog;
    }

    private void submit() {
        // The value is sent as typed, including an empty string.
        EditInfoRequest request = new EditInfoRequest(this.activity, AppConfig.token, this.type, this.valueInput.getText() + "");
        new EditInfoTask(this, request).start();
    }

    @Override
    public void attachView(View view) {
    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void cancelTask(int requestCode) {
    }

    @Override
    public void onModelSuccess(BaseResponse response) {
    }

    @Override
    public void onModelSuccesses(BaseResponse response, String tag) {
        // The literal is on the left, so a null message simply fails the test here.
        if ("绑定成功".equals(response.getMessage())) {
            this.dialog.dismiss();
            this.fragment.onAccountInfoChange();
        }
        // The server's message is shown on success and failure alike.
        Toast.makeText(this.activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onModelFail(Error error) {
        Toast.makeText(this.activity, "网络请求出错", Toast.LENGTH_SHORT).show();
    }
}
