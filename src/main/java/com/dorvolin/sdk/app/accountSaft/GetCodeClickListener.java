/*
 * Get-code handler of the account-safety page. It reads and writes that fragment's fields
 * directly, builds the SMS request from the typed phone, and keeps the task in the fragment's
 * getCodeTask.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.SmsRequest;
import com.dorvolin.sdk.app.task.AccountGetCodeTask;

/**
 * Requests an SMS code of type bind_phone for the phone typed in the unbound section, unless the
 * countdown of the last code still runs.
 */
class GetCodeClickListener implements View.OnClickListener {
    final AccountSafeFragment fragment;

    GetCodeClickListener(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // While the code countdown runs, a tap sends nothing.
        if (this.fragment.countdown > 0) {
            return;
        }
        // The number is sent as typed; this listener applies no format test of its own.
        SmsRequest request = new SmsRequest(this.fragment.getActivity(), AppConfig.token, this.fragment.phoneInput.getText() + "", "bind_phone");
        // Each send replaces the stored task.
        this.fragment.getCodeTask = new AccountGetCodeTask(this.fragment, request);
        this.fragment.getCodeTask.start();
    }
}
