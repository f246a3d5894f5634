/*
 * Click handler with an empty body, attached to the unbound row of AccountSafeFragment.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

class UnboundRowClickListener implements View.OnClickListener {
    final AccountSafeFragment fragment;

    UnboundRowClickListener(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
