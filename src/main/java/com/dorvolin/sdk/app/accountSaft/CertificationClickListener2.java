package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

/**
 * Attached to the certification row.
 */
class CertificationClickListener2 implements View.OnClickListener {

    final ChangeHeadFragment host;

    CertificationClickListener2(ChangeHeadFragment changeHeadFragment) {
        this.host = changeHeadFragment;
    }

    /**
     * Tapping the certification row has no effect.
     */
    @Override
    public void onClick(View view) {
    }
}
