/*
 * One-second tick of the get-code countdown: each run shows the current countdown value on the
 * code button, decrements it, and stops itself after showing 1.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.os.Handler;
import android.widget.TextView;

class CodeCountdownRunnable implements Runnable {
    final AccountSafeFragment fragment;

    CodeCountdownRunnable(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Handler handler = this.fragment.countdownHandler;

        // Reposted before the update, so every tick queues the next one; the removeCallbacks call
        // below cancels it on the last tick.
        handler.postDelayed(this, 1000);


        TextView codeText = this.fragment.codeButton;

        StringBuilder codeBuilder = new StringBuilder();
        codeBuilder.append("获取验证码");
        AccountSafeFragment target = this.fragment;
        int shownCount = target.countdown;
        target.countdown = shownCount - 1;
        codeBuilder.append("(");
        codeBuilder.append(shownCount);
        codeBuilder.append(")");
        String codeLine = codeBuilder.toString();

        codeText.setText(codeLine);
        int remaining = this.fragment.countdown;
        if (remaining != 0)
            return;
        Handler stopHandler = this.fragment.countdownHandler;

        Runnable stopRunnable = this.fragment.countdownRunnable;
        stopHandler.removeCallbacks(stopRunnable);
        TextView resetText = this.fragment.codeButton;

        resetText.setText("获取验证码");
        resetText = this.fragment.codeButton;
        // Restores a fixed background color in place of the gray set when the countdown began.
        resetText.setBackgroundColor(-7288282);
    }
}
