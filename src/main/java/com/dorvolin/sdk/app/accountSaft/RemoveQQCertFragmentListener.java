/*
 * Back-row handler that removes its QQCertificationFragment in a new FragmentManager transaction,
 * leaving the host activity and any other fragments in place.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

class RemoveQQCertFragmentListener implements View.OnClickListener {
    final QQCertificationFragment fragment;

    RemoveQQCertFragmentListener(QQCertificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentManager
                fragmentManager = this.fragment.getFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        QQCertificationFragment target = this.fragment;

        FragmentTransaction removeTransaction = transaction.remove(target);
        // commit() schedules the removal on the main thread instead of running it immediately.
        removeTransaction.commit();
    }
}
