/*
 * Real-name row handler that delegates to the static
 * MainActivity.createAccountCertificationFragment; no fragment state is read.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

import com.dorvolin.sdk.app.home_page.MainActivity;

class OpenRealNameListener implements View.OnClickListener {
    final AccountSafeFragment fragment;

    OpenRealNameListener(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.createAccountCertificationFragment();
    }
}
