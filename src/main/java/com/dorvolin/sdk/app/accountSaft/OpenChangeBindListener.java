/*
 * Change-binding row handler that delegates to the static
 * MainActivity.createAccountChangeBindFirstFragment; no fragment state is read.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

import com.dorvolin.sdk.app.home_page.MainActivity;

class OpenChangeBindListener implements View.OnClickListener {
    final AccountSafeFragment fragment;

    OpenChangeBindListener(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.createAccountChangeBindFirstFragment();
    }
}
