/*
 * Handler for the success dialog's shut_down_tv view; it makes the builder's done_ll layout
 * visible, which create has looked up beforehand.
 */
package com.dorvolin.sdk.app.dialog;

import android.view.View;

class PaySuccessShowClickListener implements View.OnClickListener{


    final PaySuccessDialogBuilder builder;

    PaySuccessShowClickListener(PaySuccessDialogBuilder builder){
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        builder.contentLayout.setVisibility(View.VISIBLE);
    }
}
