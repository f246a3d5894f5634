/*
 * Pay-record row handler that delegates to the static MainActivity.createAccountPayLogFragment; no
 * fragment state is read.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.view.View;

import com.dorvolin.sdk.app.home_page.MainActivity;

class  OpenPayRecordListener implements View.OnClickListener{
    final AccountSafeFragment fragment;

    OpenPayRecordListener(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v){
        MainActivity.createAccountPayLogFragment();
    }
}
