/*
 * Counts down on the host's getCodeView once a second. Each run reschedules itself on
 * host.handler, shows the current countdown in brackets and then decrements it. At zero it cancels
 * the schedule and restores the plain label and a fixed background.
 */
package com.dorvolin.sdk.app.accountSaft;

class CountdownTicker implements Runnable {

    final AccountChangeBindFirstFragment host;

    CountdownTicker(AccountChangeBindFirstFragment accountChangeBindFirstFragment) {
        this.host = accountChangeBindFirstFragment;
    }

    @Override
    public void run() {
        this.host.handler.postDelayed(this, 1000);
        this.host.getCodeView.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801(" + this.host.countdown-- + ")");
        // Example: starting from 3, the view shows (3), (2), (1). After showing (1) the count
        // reaches 0, and removing host.countdownTask cancels the tick posted at the start of this
        // run, provided that field holds this ticker.
        if (this.host.countdown == 0) {
            this.host.handler.removeCallbacks(this.host.countdownTask);
            this.host.getCodeView.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
            this.host.getCodeView.setBackgroundColor(-7288282);
        }
    }
}
