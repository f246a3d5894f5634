/*
 * Handles the confirm button of the token overlay by sending the typed code, with the stored
 * AppConfig.token, in a dynamic-password verification request. Each click starts a new task and
 * stores it in the dialog's tokenLoginTask, and the dialog itself is passed to the task as its
 * view.
 */
package com.dorvolin.sdk.login;

import android.view.View;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.VerifyDynamicPasswordRequest;
import com.dorvolin.sdk.app.task.VerifyDynamicPasswordTask;

class ConfirmClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    ConfirmClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // 验证令牌
        VerifyDynamicPasswordRequest request = new VerifyDynamicPasswordRequest(
                dialog.activity,
                AppConfig.token,
                dialog.tokenEditText.getText().toString()
        );
        dialog.tokenLoginTask = new VerifyDynamicPasswordTask(dialog, request);
        dialog.tokenLoginTask.start();
    }
}
