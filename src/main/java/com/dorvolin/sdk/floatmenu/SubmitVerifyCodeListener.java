/*
 * Submits the phone-binding form: builds a BindPhoneRequest from the activity, AppConfig.token,
 * the phone text and the code text, and starts an AccountCheckCodeTask on outer with it.
 */
package com.dorvolin.sdk.floatmenu;

import android.view.View;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.BindPhoneRequest;
import com.dorvolin.sdk.app.task.AccountCheckCodeTask;

class SubmitVerifyCodeListener implements View.OnClickListener {

    final FloatMenu outer;

    SubmitVerifyCodeListener(FloatMenu outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.phoneNumber = outer.phoneEdit.getText().toString();
        // Appending "" turns the code Editable into its text.
        BindPhoneRequest request = new BindPhoneRequest(outer.activity, AppConfig.token, outer.phoneNumber, outer.codeEdit.getText() + "");
        outer.bindPhoneTask = new AccountCheckCodeTask(outer, request);
        outer.bindPhoneTask.start();
    }
}
