/*
 * Change-password row handler that delegates to the static
 * MainActivity.createAccountChangePasswordFragment; no fragment state is read.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

import com.dorvolin.sdk.app.home_page.MainActivity;

class OpenChangePasswordListener implements View.OnClickListener {
    final AccountSafeFragment fragment;

    OpenChangePasswordListener(AccountSafeFragment fragment) {
          this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.createAccountChangePasswordFragment();
    }
}
