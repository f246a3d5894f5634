/*
 * Builds the dialog that shows a verification result: create inflates
 * min77_app_dialog_verify_result_layout into a non-cancelable VerifyResultDialog, copies title and
 * verifyResult into its title and verify_result text views, and wires shut_down_ll to
 * VerifyCloseClickListener, which dismisses it. The text is copied once during create, so setTitle
 * and setVerifyResult must be called before create; later calls leave an existing dialog
 * unchanged. The other setters only store values and return this.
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

public class VerifyResultDialogBuilder {

    private Activity activity;

    private Context context;
    private String title;
    /**
     * Text for the verify_result view, set through setVerifyResult.
     */
    private String verifyResult;
    private String message;
    private String positiveButtonText;
    private String negativeButtonText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private View view;

    private ClipboardManager clipboardManager;

    private TextView messageView;

    public VerifyResultDialogBuilder(Context context){
        this.context = context;
    }

    /**
     * The style, layout and dialog use the constructor's context, while the three view ids are
     * resolved against the activity.
     */
    public VerifyResultDialog create(Activity activity){
        this.activity = activity;
        // instantiate the dialog with the custom Theme
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        clipboardManager = (ClipboardManager) this.activity
                .getSystemService(Context.CLIPBOARD_SERVICE);


        VerifyResultDialog dialog = new VerifyResultDialog(context,
                ResourceUtil.getStyle(context, "Dialog_black"));

        View layout = inflater.inflate(ResourceUtil.getLayoutId(context,
                "min77_app_dialog_verify_result_layout"), null);
        // Not cancelable, so the back key and outside touches leave it open; the shut_down_ll view
        // is the only wired way to close it.
        dialog.setCancelable(false);
        // Below, the title and verify_result views must be TextViews; a null field shows as empty
        // text, since TextView treats null as empty.
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView)layout.findViewById(ResourceUtil.getId(activity, "title"))).setText(title);
        ((TextView)layout.findViewById(ResourceUtil.getId(activity, "verify_result"))).setText(verifyResult);

        // Closing dismisses this dialog only; it neither finishes the activity nor reports a
        // result.
        layout.findViewById(ResourceUtil.getId(activity, "shut_down_ll")).setOnClickListener(new VerifyCloseClickListener(this, dialog));
        // setContentView first clears the content area, so the layout added above ends up as the
        // only content rather than appearing twice.
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Set the Dialog message from String
     */
    public VerifyResultDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Set the Dialog message from resource
     */
    public VerifyResultDialogBuilder setMessage(int message) {
        // getText returns a CharSequence, so this cast holds only for a plain string resource;
        // styled text comes back as another type and the cast throws.
        this.message = (String) context.getText(message);
        return this;
    }

    /**
     * Set the Dialog title from resource
     */
    public VerifyResultDialogBuilder setTitle(int title) {
        this.title = (String) context.getText(title);
        return this;
    }

    /**
     * Set the Dialog title from String
     */
    public VerifyResultDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Set a custom content view for the Dialog.
     */
    public VerifyResultDialogBuilder setView(View v) {
        view = v;
        return this;
    }

    /**
     * Set the positive button resource and it's listener
     */
    public VerifyResultDialogBuilder setPositiveButton(int positiveButtonText,
                                              DialogInterface.OnClickListener listener) {
        this.positiveButtonText = (String) context
                .getText(positiveButtonText);
        this.positiveListener = listener;
        return this;
    }

    /**
     * Set the positive button text and it's listener
     */
    public VerifyResultDialogBuilder setPositiveButton(String positiveButtonText,
                                              DialogInterface.OnClickListener listener) {
        this.positiveButtonText = positiveButtonText;
        this.positiveListener = listener;
        return this;
    }

    /**
     * Set the negative button resource and it's listener
     */
    public VerifyResultDialogBuilder setNegativeButton(int negativeButtonText,
                                              DialogInterface.OnClickListener listener) {
        this.negativeButtonText = (String) context
                .getText(negativeButtonText);
        this.negativeListener = listener;
        return this;
    }

    /**
     * Set the negative button text and it's listener
     */
    public VerifyResultDialogBuilder setNegativeButton(String negativeButtonText,
                                              DialogInterface.OnClickListener listener) {
        this.negativeButtonText = negativeButtonText;
        this.negativeListener = listener;
        return this;
    }

    /**
     * Stores the text for the verify_result view; it takes effect only on the next create.
     */
    public VerifyResultDialogBuilder setVerifyResult(String result){
        this.verifyResult = result;
        return this;
    }

}
