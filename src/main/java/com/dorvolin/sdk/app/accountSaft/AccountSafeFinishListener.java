/*
 * Click handler that closes the whole host activity of an AccountSafeFragment, not just the
 * fragment.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.app.Activity;
import android.view.View;

class AccountSafeFinishListener implements View.OnClickListener
{
    final AccountSafeFragment fragment;
    
    AccountSafeFinishListener(AccountSafeFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v)
    {
        Activity activity = this.fragment.getActivity();

        // getActivity() is read at click time, so the fragment must still be attached when the
        // view is tapped.
        activity.finish();
    }
}
