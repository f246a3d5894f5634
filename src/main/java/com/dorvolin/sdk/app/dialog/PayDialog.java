/*
 * A bare Dialog subclass that only passes the context and theme through.
 */
package com.dorvolin.sdk.app.dialog;

import android.app.Dialog;
import android.content.Context;

public class PayDialog extends Dialog {

    public PayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
