/*
 * Closes the host activity when the pay log's back-to-game control is tapped.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

class PayLogFinishListener implements View.OnClickListener{

    final PayLogFragment fragment;

    PayLogFinishListener(PayLogFragment logfragment)
    {
        fragment = logfragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.getActivity().finish();
    }
}
