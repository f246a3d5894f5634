/*
 * Click handler that cancels the NormalDialog it was given; CodeDialogBuilder.build() attaches it
 * to the dialog's close control.
 */
package com.dorvolin.sdk.app.module_package;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final CodeDialogBuilder builder;
    final NormalDialog dialog;

    DialogDismissListener(CodeDialogBuilder codeDialogBuilder,NormalDialog normalDialog) {
        builder = codeDialogBuilder;
        dialog = normalDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
