/*
 * Click listener that does nothing on a tap. It holds the change-password fragment it was built
 * for.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

/**
 * Empty handler, set on the container so its taps are swallowed.
 */
class ChangePasswordNoopListener implements View.OnClickListener{

    final ChangePasswordFragment fragment;

    ChangePasswordNoopListener(ChangePasswordFragment changepasswordfragment)
    {
        fragment = changepasswordfragment;
    }

    @Override
    public void onClick(View v)
    {
    }
}
