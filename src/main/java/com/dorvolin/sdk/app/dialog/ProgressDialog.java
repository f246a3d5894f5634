/*
 * Bare Dialog subclass that forwards context and theme and has no behaviour of its own.
 */
package com.dorvolin.sdk.app.dialog;

import android.app.Dialog;
import android.content.Context;

public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
