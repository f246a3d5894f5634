/*
 * Drives the commit button of the rebinding flow, reading and writing the fragment's
 * package-visible fields directly. Step 1 checks the typed number, asks for a code to the old
 * phone and turns the input into the code field. Step 2 sends the typed code for checking, and
 * step 3 submits the change. All replies go to the fragment's onModelSuccesses, and the move from
 * step 2 to 3 happens there.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;
import android.widget.Toast;

import com.dorvolin.sdk.app.config.AppConfig;
import com.dorvolin.sdk.app.request.CheckSmsRequest;
import com.dorvolin.sdk.app.request.EditBindPhoneRequest;
import com.dorvolin.sdk.app.request.SmsRequest;
import com.dorvolin.sdk.app.task.AccountChangeBoundTask;
import com.dorvolin.sdk.app.task.AccountCheckCodeRetryTask;
import com.dorvolin.sdk.app.task.AccountGetCodeTask;

/**
 * Handles the one button of the three-step phone rebinding flow; host.step picks what a tap does,
 * and the same text field holds the new number in step 1 and a code afterwards.
 */
class ChangeBindCommitListener implements View.OnClickListener {

    final AccountChangeBindFirstFragment host;

    ChangeBindCommitListener(AccountChangeBindFirstFragment accountChangeBindFirstFragment) {
        this.host = accountChangeBindFirstFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.host.step == 1) {
            // Saved before the field is cleared below, because step 3 sends host.newPhone after
            // the field has been reused for the code.
            this.host.newPhone = this.host.newPhoneInput.getText() + "";
            // For example, 13912345678 passes, while 1391234567 (ten digits) gets the format toast
            // and stays in step 1.
            if (AccountChangeBindFirstFragment.isValidPhone(this.host.newPhoneInput.getText() + "")) {
                // Rejects a new number equal to the current one, before any code is requested.
                if (this.host.oldPhone.equals(this.host.newPhoneInput.getText() + "")) {
                    // This returns before any request is sent or step changes, so the field still
                    // holds the number the player typed.
                    Toast.makeText(this.host.getActivity(), "\u8bf7\u8f93\u5165\u65b0\u624b\u673a\u53f7\u7801", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code goes to the old number, not the new one, with purpose "bind_phone".
                SmsRequest smsRequest = new SmsRequest(this.host.getActivity(), AppConfig.token, this.host.oldPhone, "bind_phone");
                this.host.getCodeTask = new AccountGetCodeTask(this.host, smsRequest);
                // The request starts before the page switches to code entry. Its reply arrives
                // later in the fragment, which starts the countdown on success.
                this.host.getCodeTask.start();
                this.host.newPhoneInput.setHint("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                // Cleared so that the player types the code into the same field.
                this.host.newPhoneInput.setText("");
                this.host.getCodeView.setVisibility(View.VISIBLE);
                this.host.customerServiceLayout.setVisibility(View.VISIBLE);
                this.host.oldNumberView.setText("*\u5df2\u5411\u539f\u53f7\u7801\uff1a" + this.host.maskedPhone + "\u53d1\u9001\u4e86\u4e00\u6761\u9a8c\u8bc1\u6d88\u606f");
                // Only a valid, different number reaches here; an invalid one leaves step at 1.
                this.host.step = 2;
                return;
            }
            Toast.makeText(this.host.getActivity(), "\u624b\u673a\u53f7\u683c\u5f0f\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165", Toast.LENGTH_SHORT).show();
            return;
        }
        // This listener never moves step from 2 to 3.
        if (this.host.step == 2) {
            // Checks the typed code against the old number.
            CheckSmsRequest checkSmsRequest = new CheckSmsRequest(this.host.getActivity(), AppConfig.token, this.host.oldPhone, this.host.newPhoneInput.getText() + "");
            // Each tap builds and starts a new check task and replaces checkCodeTask, so repeated
            // taps send repeated checks.
            this.host.checkCodeTask = new AccountCheckCodeRetryTask(this.host, checkSmsRequest);
            this.host.checkCodeTask.start();
        } else if (this.host.step == 3) {
            // Sends old number, the new number saved in step 1, and the code now in the field.
            EditBindPhoneRequest editBindPhoneRequest = new EditBindPhoneRequest(this.host.getActivity(), AppConfig.token, this.host.oldPhone, this.host.newPhone, this.host.newPhoneInput.getText() + "");
            // The fragment handles the reply; on the success message it saves newPhone to
            // preferences and removes itself.
            this.host.changeBoundTask = new AccountChangeBoundTask(this.host, editBindPhoneRequest);
            this.host.changeBoundTask.start();
        }
    }
}
