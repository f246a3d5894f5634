/*
 * Positive-button handler for the QQ verification result dialog in QQCertificationFragment; it
 * only dismisses the dialog.
 */
package com.dorvolin.sdk.app.accountSaft;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final QQCertificationFragment fragment;

    ConfirmDialogListener(QQCertificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
