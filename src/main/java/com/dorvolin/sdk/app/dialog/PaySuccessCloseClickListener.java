/*
 * Handler for the success dialog's pay_tv view; it finishes the builder's activity without calling
 * any PayCallback method.
 */
package com.dorvolin.sdk.app.dialog;

import android.view.View;

class PaySuccessCloseClickListener implements View.OnClickListener{

    final PaySuccessDialogBuilder builder;

    PaySuccessCloseClickListener(PaySuccessDialogBuilder builder){
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        builder.activity.finish();
    }
}
