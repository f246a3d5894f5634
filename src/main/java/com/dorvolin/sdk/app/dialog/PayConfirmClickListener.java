/*
 * Click handler attached to the pay dialog's pay_tv view; it only dismisses the dialog it was
 * given and leaves the activity and PayCallback untouched.
 */
package com.dorvolin.sdk.app.dialog;

import android.view.View;

class PayConfirmClickListener implements View.OnClickListener{

    final PayDialogBuilder builder;
    final PayDialog dialog;

    PayConfirmClickListener(PayDialogBuilder builder, PayDialog dialog){
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
