package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

/**
 * Empty handler, set on the certification container so its taps are swallowed.
 */
class NoOpClickListener implements View.OnClickListener {

    final AccountCertificationFragment fragment;

    NoOpClickListener(AccountCertificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
