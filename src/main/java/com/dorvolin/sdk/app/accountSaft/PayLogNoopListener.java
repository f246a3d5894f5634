/*
 * Catches taps on the pay log layout. The empty handler still makes that view clickable, so the
 * taps stop there.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

class PayLogNoopListener implements View.OnClickListener{

    final PayLogFragment fragment;

    PayLogNoopListener(PayLogFragment logfragment)
    {
        fragment = logfragment;
    }

    @Override
    public void onClick(View v)
    {
    }
}
