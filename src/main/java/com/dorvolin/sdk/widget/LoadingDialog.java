/*
 * A Dialog whose only content is a ProgressBar on a titleless, transparent window, used while a
 * request is running.
 */
package com.dorvolin.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, boolean cancelable) {
        super(context);
        // The no-title feature must be requested before setContentView adds content; the window
        // rejects it once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(new ProgressBar(context));
        setCancelable(cancelable);
        // Touches outside never dismiss the dialog. When it is cancelable, the back key still
        // cancels it.
        setCanceledOnTouchOutside(false);
    }
}
