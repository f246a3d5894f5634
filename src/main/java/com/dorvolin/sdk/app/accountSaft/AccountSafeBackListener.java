/*
 * Back-button handler that holds the account-safety fragment, so a tap removes it through that
 * fragment's own manager.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

/**
 * Removes the account-safety page, which shows the page below it again.
 */
class AccountSafeBackListener implements View.OnClickListener {
    final AccountSafeFragment fragment;

    AccountSafeBackListener(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // commit() schedules the removal; it happens when the manager next runs its pending
        // transactions.
        this.fragment.getFragmentManager().beginTransaction().remove(this.fragment).commit();
    }
}
