/*
 * Adds no behaviour to Dialog; only the theme resource is chosen by the caller.
 */
package com.dorvolin.sdk.app.module_package;

import android.app.Dialog;
import android.content.Context;

/**
 * The activation-code dialog: a plain Dialog in the given theme.
 */
public class NormalDialog extends Dialog {

    public NormalDialog(Context context, int theme) {
        super(context, theme);
    }
}
