/*
 * Plain Dialog subclass; it adds nothing beyond choosing the theme at construction.
 */
package com.dorvolin.sdk.app.dialog;

import android.app.Dialog;
import android.content.Context;

public class PaySuccessDialog extends Dialog {

    public PaySuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
