/*
 * Dismiss listener that create registers on the progress dialog; any dismissal, including a
 * back-key cancel, goes to the builder's DismissCallback.
 */
package com.dorvolin.sdk.app.dialog;

import android.content.DialogInterface;

class ProgressDismissListener implements DialogInterface.OnDismissListener{

    final ProgressDialogBuilder builder;

    ProgressDismissListener(ProgressDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        builder.callback.onDismissed();
    }
}
