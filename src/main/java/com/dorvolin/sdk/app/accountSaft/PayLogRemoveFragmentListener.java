/*
 * Removes the pay log fragment from its FragmentManager when its back control is tapped. commit()
 * schedules the removal rather than running it at once.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

class PayLogRemoveFragmentListener implements View.OnClickListener{

    final PayLogFragment fragment;

    PayLogRemoveFragmentListener(PayLogFragment logfragment)
    {
        fragment = logfragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
    }
}
