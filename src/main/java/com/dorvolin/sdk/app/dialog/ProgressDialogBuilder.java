/*
 * Builds and controls a progress dialog that reports its dismissal to the hosting context. The
 * constructor takes the context as the DismissCallback; create inflates
 * min77_app_upload_progressbar_dialog into a ProgressDialog, keeps it in a field and registers a
 * ProgressDismissListener; dismiss closes that stored dialog. Every dismissal, whether through
 * dismiss or a back-key cancel, ends in callback.onDismissed. The setters only store values and
 * return this.
 */
package com.dorvolin.sdk.app.dialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolin.sdk.util.ResourceUtil;

public class ProgressDialogBuilder {
    private Activity activity;

    private Context context;
    private String title;
    private String message;
    private String positiveButtonText;
    private String negativeButtonText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private View contentView;
    private TextView messageView;
    private ClipboardManager clipboardManager;
    /**
     * Holds the dialog made by the latest create; dismiss acts on this one only, and it is null
     * before create.
     */
    private ProgressDialog dialog;

    /**
     * Package-private so ProgressDismissListener can reach it.
     */
    DismissCallback callback;

    public ProgressDialogBuilder(Context context) {
        this.context = context;
        // The context must implement DismissCallback, or this cast throws ClassCastException and
        // no builder is made.
        callback = ((DismissCallback)context);
    }

    /**
     * Unlike the other builders, the style and layout ids are resolved against the activity, while
     * the inflater and the dialog itself use the constructor's context.
     */
    public ProgressDialog create(Activity activity){
        this.activity = activity;
        // instantiate the dialog with the custom Theme
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        clipboardManager = (ClipboardManager) this.activity
                .getSystemService(Context.CLIPBOARD_SERVICE);

        dialog = new ProgressDialog(context,
                ResourceUtil.getStyle(this.activity, "Dialog_black"));
        View layout = inflater.inflate(ResourceUtil.getLayoutId(this.activity,
                "min77_app_upload_progressbar_dialog"), null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Only outside touches are blocked; the dialog stays cancelable, so the back key cancels
        // it, which also dismisses it and fires onDismissed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        // Registered before the dialog is returned, so every later dismissal path runs this
        // listener.
        dialog.setOnDismissListener(new ProgressDismissListener(this));
        return dialog;
    }

    /**
     * Set the Dialog message from String
     */
    public ProgressDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Set the Dialog message from resource
     */
    public ProgressDialogBuilder setMessage(int message) {
        this.message = (String) context.getText(message);
        return this;
    }

    /**
     * Set the Dialog title from resource
     */
    public ProgressDialogBuilder setTitle(int title) {
        this.title = (String) context.getText(title);
        return this;
    }

    /**
     * Set the Dialog title from String
     */
    public ProgressDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Set a custom content view for the Dialog.
     */
    public ProgressDialogBuilder setView(View v) {
        contentView = v;
        return this;
    }

    /**
     * Set the positive button resource and it's listener
     */
    public ProgressDialogBuilder setPositiveButton(int positiveButtonText,
                                              DialogInterface.OnClickListener listener) {
        this.positiveButtonText = (String) context.getText(positiveButtonText);
        this.positiveListener = listener;
        return this;
    }

    /**
     * Set the positive button text and it's listener
     */
    public ProgressDialogBuilder setPositiveButton(String positiveButtonText,
                                              DialogInterface.OnClickListener listener) {
        this.positiveButtonText = positiveButtonText;
        this.positiveListener = listener;
        return this;
    }

    /**
     * Set the negative button resource and it's listener
     */
    public ProgressDialogBuilder setNegativeButton(int negativeButtonText,
                                              DialogInterface.OnClickListener listener) {
        this.negativeButtonText = (String) context
                .getText(negativeButtonText);
        this.negativeListener = listener;
        return this;
    }

    /**
     * Set the negative button text and it's listener
     */
    public ProgressDialogBuilder setNegativeButton(String negativeButtonText,
                                              DialogInterface.OnClickListener listener) {
        this.negativeButtonText = negativeButtonText;
        this.negativeListener = listener;
        return this;
    }

    /**
     * Before create this throws NullPointerException since dialog is still null; after it, the
     * dismiss listener calls onDismissed.
     */
    public void dismiss(){
        dialog.dismiss();
    }
}
