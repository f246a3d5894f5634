/*
 * Builds the dialog shown after payment: create inflates is_pay_success_dialog into a
 * non-cancelable PaySuccessDialog and wires three views. done_tv finishes the activity and calls
 * onCancel, pay_tv only finishes the activity, and shut_down_tv makes the done_ll layout visible.
 * The listeners read this builder's package-private activity and contentLayout and the static
 * payCallback, so create must run before any view is clicked. The setters only store values and
 * return this for chaining.
 */
package com.dorvolin.sdk.app.dialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolin.sdk.callback.PayCallback;
import com.dorvolin.sdk.util.ResourceUtil;

public class PaySuccessDialogBuilder {

    /**
     * Finished by both the done and pay listeners; null until create.
     */
    Activity activity;

    private Context context;
    private String title;
    private String message;
    private String positiveButtonText;
    private String negativeButtonText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private TextView doneButton;
    private View view;

    /**
     * Looked up by create before the show listener is attached, so PaySuccessShowClickListener
     * always finds it set once the dialog exists.
     */
    LinearLayout contentLayout;

    private ClipboardManager clipboardManager;

    private TextView messageView;

    /**
     * Shared by all PaySuccessDialogBuilder instances and separate from PayDialogBuilder's field;
     * each create replaces it for every earlier success dialog too.
     */
    static PayCallback payCallback;

    public PaySuccessDialogBuilder(Context context){
        this.context = context;
    }

    public PaySuccessDialog create(Activity activity, PayCallback payCallback){
        this.activity = activity;
        this.payCallback = payCallback;
        // instantiate the dialog with the custom Theme
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        clipboardManager = (ClipboardManager) this.activity
                .getSystemService(Context.CLIPBOARD_SERVICE);


        // Theme, layout and view ids are all resolved from names against the constructor's
        // context; the host resources must define each of them.
        PaySuccessDialog dialog = new PaySuccessDialog(context,
                ResourceUtil.getStyle(context, "Dialog_black"));

        View layout = inflater.inflate(ResourceUtil.getLayoutId(context,
                "is_pay_success_dialog"), null);
        // Not cancelable, so the back key and outside touches leave it open; none of the three
        // views dismisses the dialog itself.
        dialog.setCancelable(false);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The cast requires done_ll to be a LinearLayout in the layout; its starting visibility
        // comes from there, and the show listener only ever sets it to VISIBLE, never hides it
        // again.
        contentLayout = (LinearLayout) layout.findViewById(ResourceUtil.getId(context, "done_ll"));


        doneButton = (TextView) layout.findViewById(ResourceUtil.getId(context, "done_tv"));

        // Each view gets one listener; a missing id makes findViewById return null and the call
        // throw.
        doneButton.setOnClickListener(new PaySuccessCancelClickListener(this));
        layout.findViewById(ResourceUtil.getId(context, "shut_down_tv")).setOnClickListener(new PaySuccessShowClickListener(this));
        layout.findViewById(ResourceUtil.getId(context, "pay_tv")).setOnClickListener(new PaySuccessCloseClickListener(this));

        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Set the Dialog message from String
     */
    public PaySuccessDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Set the Dialog message from resource
     */
    public PaySuccessDialogBuilder setMessage(int message) {
        // getText returns a CharSequence, so this cast holds only for a plain string resource;
        // styled text comes back as another type and the cast throws.
        this.message = (String) context.getText(message);
        return this;
    }

    /**
     * Set the Dialog title from resource
     */
    public PaySuccessDialogBuilder setTitle(int title) {
        this.title = (String) context.getText(title);
        return this;
    }

    /**
     * Set the Dialog title from String
     */
    public PaySuccessDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Set a custom content view for the Dialog.
     */
    public PaySuccessDialogBuilder setView(View v) {
        view = v;
        return this;
    }

    /**
     * Set the positive button resource and it's listener
     */
    public PaySuccessDialogBuilder setPositiveButton(int positiveButtonText,
                                              DialogInterface.OnClickListener listener) {
        this.positiveButtonText = (String) context
                .getText(positiveButtonText);
        this.positiveListener = listener;
        return this;
    }

    /**
     * Set the positive button text and it's listener
     */
    public PaySuccessDialogBuilder setPositiveButton(String positiveButtonText,
                                              DialogInterface.OnClickListener listener) {
        this.positiveButtonText = positiveButtonText;
        this.positiveListener = listener;
        return this;
    }

    /**
     * Set the negative button resource and it's listener
     */
    public PaySuccessDialogBuilder setNegativeButton(int negativeButtonText,
                                              DialogInterface.OnClickListener listener) {
        this.negativeButtonText = (String) context
                .getText(negativeButtonText);
        this.negativeListener = listener;
        return this;
    }

    /**
     * Set the negative button text and it's listener
     */
    public PaySuccessDialogBuilder setNegativeButton(String negativeButtonText,
                                              DialogInterface.OnClickListener listener) {
        this.negativeButtonText = negativeButtonText;
        this.negativeListener = listener;
        return this;
    }
}
