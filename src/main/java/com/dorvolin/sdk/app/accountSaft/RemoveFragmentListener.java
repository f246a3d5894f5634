/*
 * Removes the change-password fragment from its FragmentManager when its back control is tapped.
 * commit() schedules the removal rather than running it at once.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

class RemoveFragmentListener implements View.OnClickListener{

    final ChangePasswordFragment fragment;

    RemoveFragmentListener(ChangePasswordFragment changepasswordfragment)
    {
        fragment = changepasswordfragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
    }
}
