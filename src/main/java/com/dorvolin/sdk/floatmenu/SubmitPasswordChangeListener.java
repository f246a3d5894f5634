/*
 * Submit button of the float menu's password page. Besides starting the request, it keeps the
 * typed new password on FloatMenu in newPassword, where code running after the task can read it.
 */
package com.dorvolin.sdk.floatmenu;

import android.view.View;
import android.widget.Toast;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.ChangePasswordRequest;
import com.dorvolin.sdk.app.task.FloatChangePasTask;

/**
 * Starts a password change task with the session token and the three field values, then shows a
 * submitting toast.
 */
class SubmitPasswordChangeListener implements View.OnClickListener {


    final FloatMenu outer;

    SubmitPasswordChangeListener(FloatMenu outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // This reads the field separately from the request below, so both hold the same text only
        // because no edit can happen between the two reads on the UI thread.
        outer.newPassword = outer.newPasswordEdit.getText() + "";
        // Concatenating with "" turns each Editable into a String.
        ChangePasswordRequest request = new ChangePasswordRequest(outer.activity, AppConfig.token, outer.oldPasswordEdit.getText() + "", outer.newPasswordEdit.getText() + "", outer.confirmPasswordEdit.getText() + "");
        // The task receives FloatMenu itself as its owner, and the reference is stored in
        // changePasswordTask. Each tap starts a new task and does not stop an earlier one.
        outer.changePasswordTask = new FloatChangePasTask(outer, request);
        outer.changePasswordTask.start();
        // The toast appears as soon as the task starts, without waiting for its result.
        Toast.makeText(outer.activity, "提交中...", Toast.LENGTH_SHORT).show();
    }
}
