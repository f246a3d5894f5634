/*
 * Back handler that removes its AccountCertificationFragment in a new FragmentManager transaction,
 * leaving the host activity in place.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

class RemoveSelfListener implements View.OnClickListener
{
    final AccountCertificationFragment fragment;
    
    RemoveSelfListener(AccountCertificationFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v)
    {
        FragmentManager fragmentManager = this.fragment.getFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        AccountCertificationFragment target = this.fragment;

        FragmentTransaction removeTransaction = transaction.remove(target);
        // commit() is asynchronous, so the removal happens on a later main-thread pass; calling it
        // after the activity has saved its state throws IllegalStateException.
        removeTransaction.commit();
    }
}
