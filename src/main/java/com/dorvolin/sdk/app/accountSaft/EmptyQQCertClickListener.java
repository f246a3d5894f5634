/*
 * Click handler with an empty body, attached to the certification row of QQCertificationFragment.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

class EmptyQQCertClickListener implements View.OnClickListener {
    final QQCertificationFragment fragment;

    EmptyQQCertClickListener(QQCertificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
