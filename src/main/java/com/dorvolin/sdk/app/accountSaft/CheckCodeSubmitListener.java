/*
 * Commit-button handler that sends the typed phone and code as a BindPhoneRequest and starts the
 * check task, whose reply AccountSafeFragment handles in its check-code branch.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.BindPhoneRequest;
import com.dorvolin.sdk.app.task.AccountCheckCodeTask;

class CheckCodeSubmitListener implements View.OnClickListener {
    final AccountSafeFragment fragment;

    CheckCodeSubmitListener(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.fragment.getActivity();

        String token = AppConfig.token;
        EditText phoneEdit = this.fragment.phoneInput;

        EditText codeEdit = this.fragment.codeInput;

        // Concatenating with "" turns each Editable into a String; empty fields become "" and are
        // sent as they are.
        String phone = "" + phoneEdit.getText();
        String code = "" + codeEdit.getText();
        // Stored before the request so that a successful check can report and save exactly this
        // number.
        this.fragment.phoneNumber = phone;
        BindPhoneRequest request = new BindPhoneRequest(activity, token, phone, code);
        AccountCheckCodeTask task = new AccountCheckCodeTask(this.fragment, request);

        AccountSafeFragment target = this.fragment;

        target.checkCodeTask = task;

        AccountCheckCodeTask checkTask = this.fragment.checkCodeTask;
        checkTask.start();
    }
}
