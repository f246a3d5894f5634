/*
 * Click listener with an empty body. It keeps the certification fragment it was built for.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

/**
 * Empty handler, set on the certification container so its taps are swallowed.
 */
class CertificationNoopListener implements View.OnClickListener {

    final AccountCertificationFragment fragment;

    CertificationNoopListener(AccountCertificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
