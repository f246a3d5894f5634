/*
 * Handler for the success dialog's done_tv view; it finishes the builder's activity and then calls
 * onCancel on the static PayCallback stored by the latest create.
 */
package com.dorvolin.sdk.app.dialog;

import android.view.View;

class PaySuccessCancelClickListener implements View.OnClickListener{

    final PaySuccessDialogBuilder builder;

    PaySuccessCancelClickListener(PaySuccessDialogBuilder builder){
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        builder.activity.finish();
        PaySuccessDialogBuilder.payCallback.onCancel();
    }
}
