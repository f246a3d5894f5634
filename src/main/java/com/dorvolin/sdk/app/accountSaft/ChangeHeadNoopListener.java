/*
 * Click listener with an empty body that keeps the change-head fragment it was built with. Setting
 * it makes the container clickable, so touches stop there.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

/**
 * Empty handler, set on the page's root container (account_certification_ll) so its taps are
 * swallowed.
 */
class ChangeHeadNoopListener implements View.OnClickListener {

    final ChangeHeadFragment host;

    ChangeHeadNoopListener(ChangeHeadFragment changeHeadFragment) {
        this.host = changeHeadFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
