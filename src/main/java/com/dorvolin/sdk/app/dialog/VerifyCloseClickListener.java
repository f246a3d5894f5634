/*
 * Handler for the verify result dialog's shut_down_ll view; it only dismisses the dialog passed
 * in, without finishing an activity or reporting a result.
 */
package com.dorvolin.sdk.app.dialog;

import android.view.View;

class VerifyCloseClickListener implements View.OnClickListener{

    final VerifyResultDialogBuilder builder;
    final VerifyResultDialog dialog;

    VerifyCloseClickListener(VerifyResultDialogBuilder builder, VerifyResultDialog dialog){
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
