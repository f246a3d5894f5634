/*
 * A Dialog with no members of its own, built with the given theme resource.
 */
package com.dorvolin.sdk.app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain dialog that VerifyResultDialogBuilder fills with its layout.
 */
public class VerifyResultDialog extends Dialog {

    public VerifyResultDialog(Context context, int theme) {
        super(context, theme);
    }
}
