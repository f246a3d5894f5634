/*
 * Click handler that PayDialogBuilder.create attaches to the shut_down_tv view; it finishes the
 * builder's activity, then calls onCancel on the static PayCallback.
 */
package com.dorvolin.sdk.app.dialog;

import android.view.View;

class PayCancelClickListener implements View.OnClickListener{

    final PayDialogBuilder builder;

    PayCancelClickListener(PayDialogBuilder builder){
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        builder.activity.finish();
        PayDialogBuilder.payCallback.onCancel();
    }
}
