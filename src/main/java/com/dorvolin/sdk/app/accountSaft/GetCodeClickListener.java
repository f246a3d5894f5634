package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.SmsRequest;
import com.dorvolin.sdk.app.task.AccountGetCodeTask;

/**
 * Requests an SMS code of type bind_phone for the phone typed in the unbound section.
 */
class GetCodeClickListener implements View.OnClickListener {
    final AccountSafeFragment fragment;

    GetCodeClickListener(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SmsRequest request = new SmsRequest(this.fragment.getActivity(), AppConfig.token, this.fragment.phoneInput.getText() + "", "bind_phone");
        this.fragment.loadTask = new AccountGetCodeTask(this.fragment, request);
        this.fragment.loadTask.start();
    }
}
