/*
 * Click listener that finishes the Activity hosting the certification fragment, which closes every
 * page shown in that Activity at once.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

/**
 * Closes the whole host activity, back to the game.
 */
class CloseActivityClickListener implements View.OnClickListener {

    final AccountCertificationFragment fragment;

    CloseActivityClickListener(AccountCertificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
