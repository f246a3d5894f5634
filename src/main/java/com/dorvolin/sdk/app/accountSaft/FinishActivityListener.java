/*
 * Closes the whole host activity when the change-password back-to-game control is tapped.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

class FinishActivityListener implements View.OnClickListener{

    final ChangePasswordFragment fragment;

    FinishActivityListener(ChangePasswordFragment changepasswordfragment)
    {
        fragment = changepasswordfragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.getActivity().finish();
    }
}
