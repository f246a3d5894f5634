/*
 * Builds the payment dialog: create inflates the is_pay_dialog layout into a non-cancelable
 * PayDialog and wires two views, shut_down_tv to PayCancelClickListener and pay_tv to
 * PayConfirmClickListener. Those listeners keep this builder and read its package-private activity
 * and the static payCallback, so create must run before either view is clicked. The chained
 * setters only store text, views and DialogInterface listeners in fields and return this.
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

import com.dorvolin.sdk.callback.PayCallback;
import com.dorvolin.sdk.util.ResourceUtil;

public class PayDialogBuilder {

    /**
     * Package-private so PayCancelClickListener can finish it; null until create runs.
     */
    Activity activity;

    private Context context;
    private String title;
    private String message;
    private String positiveButtonText;
    private String negativeButtonText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private View view;

    private ClipboardManager clipboardManager;

    private TextView messageView;

    /**
     * Static, so every PayDialogBuilder shares one value; each create assigns it through this, and
     * an earlier dialog's cancel view then reports to the newest callback.
     */
    static PayCallback payCallback;

    public PayDialogBuilder(Context context){
        this.context = context;
    }

    /**
     * The activity supplies the clipboard service and is finished on cancel, while the
     * constructor's context supplies the inflater, the theme and all resource ids.
     */
    public PayDialog create(Activity activity, PayCallback payCallback){
        this.activity = activity;
        this.payCallback = payCallback;
        // instantiate the dialog with the custom Theme
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        clipboardManager = (ClipboardManager) this.activity
                .getSystemService(Context.CLIPBOARD_SERVICE);


        // The theme is passed as the int id ResourceUtil gives for the name Dialog_black, so the
        // host resources must define a style under that name.
        PayDialog dialog = new PayDialog(context,
                ResourceUtil.getStyle(context, "Dialog_black"));

        View layout = inflater.inflate(ResourceUtil.getLayoutId(context,
                "is_pay_dialog"), null);
        // With setCancelable(false) neither the back key nor an outside touch closes the dialog,
        // so only the two wired views end it.
        dialog.setCancelable(false);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A missing shut_down_tv id makes findViewById return null and this call throw; on click
        // the activity is finished before onCancel runs.
        layout.findViewById(ResourceUtil.getId(context, "shut_down_tv")).setOnClickListener(new PayCancelClickListener(this));
        // The pay view only dismisses the dialog; the activity stays open and no PayCallback
        // method is called.
        layout.findViewById(ResourceUtil.getId(context, "pay_tv")).setOnClickListener(new PayConfirmClickListener(this, dialog));

        // setContentView first clears the content area, so the layout added above ends up as the
        // dialog's only content rather than appearing twice.
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Set the Dialog message from String
     */
    public PayDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Set the Dialog message from resource
     */
    public PayDialogBuilder setMessage(int message) {
        // getText returns a CharSequence, so this cast holds only for a plain string resource;
        // styled text comes back as another type and the cast throws.
        this.message = (String) context.getText(message);
        return this;
    }

    /**
     * Set the Dialog title from resource
     */
    public PayDialogBuilder setTitle(int title) {
        this.title = (String) context.getText(title);
        return this;
    }

    /**
     * Set the Dialog title from String
     */
    public PayDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Set a custom content view for the Dialog.
     */
    public PayDialogBuilder setView(View v) {
        view = v;
        return this;
    }

    /**
     * Set the positive button resource and it's listener
     */
    public PayDialogBuilder setPositiveButton(int positiveButtonText,
                                              DialogInterface.OnClickListener listener) {
        this.positiveButtonText = (String) context
                .getText(positiveButtonText);
        this.positiveListener = listener;
        return this;
    }

    /**
     * Set the positive button text and it's listener
     */
    public PayDialogBuilder setPositiveButton(String positiveButtonText,
                                              DialogInterface.OnClickListener listener) {
        this.positiveButtonText = positiveButtonText;
        this.positiveListener = listener;
        return this;
    }

    /**
     * Set the negative button resource and it's listener
     */
    public PayDialogBuilder setNegativeButton(int negativeButtonText,
                                              DialogInterface.OnClickListener listener) {
        this.negativeButtonText = (String) context
                .getText(negativeButtonText);
        this.negativeListener = listener;
        return this;
    }

    /**
     * Set the negative button text and it's listener
     */
    public PayDialogBuilder setNegativeButton(String negativeButtonText,
                                              DialogInterface.OnClickListener listener) {
        this.negativeButtonText = negativeButtonText;
        this.negativeListener = listener;
        return this;
    }
}
