/*
 * Builds a NormalDialog that shows an activation code with its end time, a title, a close control
 * and a copy control. Setters store values and return the builder for chaining, and build()
 * inflates the layout, fills the code, end-time and title views and wires both controls. The
 * builder shares context, codeView and clipboardManager with CopyClickListener, which reads them
 * at click time. All three are set in build() before a copy tap can happen. A second build() on
 * the same builder reassigns codeView, and copy listeners from the first dialog then read the new
 * view.
 */
package com.dorvolin.sdk.app.module_package;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolin.sdk.util.ResourceUtil;

public class CodeDialogBuilder {

    /**
     * Package-private so CopyClickListener can show its toast; also used for the resource lookups
     * and for getText in the Res setters.
     */
    Context context;
    private String activationCode;
    private String endTime;
    private String message;
    private String title;
    private String negativeButtonText;
    private String positiveButtonText;
    private View customView;

    private TextView endTimeView;
    /**
     * Package-private and reassigned on each build(); CopyClickListener reads its text when
     * tapped.
     */
    TextView codeView;

    /**
     * Null until build() runs; CopyClickListener copies through it.
     */
    ClipboardManager clipboardManager;

    private DialogInterface.OnClickListener
            positiveListener,
            negativeListener;

    /**
     * Code and end time are fixed here; the title and other values come from setters called before
     * build().
     */
    public CodeDialogBuilder(Context context, String activationCode, String endTime) {
        this.context = context;
        this.activationCode = activationCode;
        this.endTime = endTime;
    }


    public CodeDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public CodeDialogBuilder setMessageRes(int message) {
        this.message = (String) context.getText(message);
        return this;
    }

    public CodeDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CodeDialogBuilder setTitleRes(int title) {
        this.title = (String) context.getText(title);
        return this;
    }

    public CodeDialogBuilder setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public CodeDialogBuilder setNegativeButton(String negativeButtonText,
                                               DialogInterface.OnClickListener
                                                       listener) {
        this.negativeButtonText = negativeButtonText;
        this.negativeListener = listener;
        return this;
    }

    public CodeDialogBuilder setNegativeButtonRes(int negativeButtonText,
                                                  DialogInterface.OnClickListener
                                                          listener) {
        this.negativeButtonText = (String) context.getText(negativeButtonText);
        this.negativeListener = listener;
        return this;
    }

    public CodeDialogBuilder setPositiveButton(String positiveButtonText,
                                               DialogInterface.OnClickListener
                                                       listener) {
        this.positiveButtonText = positiveButtonText;
        this.positiveListener = listener;
        return this;
    }

    public CodeDialogBuilder setPositiveButtonRes(int positiveButtonText,
                                                  DialogInterface.OnClickListener
                                                          listener) {
        this.positiveButtonText = (String) context.getText(positiveButtonText);
        this.positiveListener = listener;
        return this;
    }

    public NormalDialog build() {
        // Fetched in build() so it is ready before the copy listener below is attached.
        clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final NormalDialog dialog = new NormalDialog(context, ResourceUtil
                .getStyle(context,"Dialog_black"));
        // Inflated with no parent, so the dialog's size comes from the params in the next call:
        // full width, and height of the content.
        View view = inflater.inflate(ResourceUtil.getLayoutId(context,
                "min77_app_dialog_normal_layout"), null);
        codeView = (TextView) view.findViewById(ResourceUtil.getId(context, "activation_code_tv"));
        endTimeView = (TextView) view.findViewById(ResourceUtil.getId(context, "endtime_tv"));
        codeView.setText(activationCode);
        endTimeView.setText(endTime);

        dialog.addContentView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // Taps outside the dialog do not close it; the close control wired below cancels it.
        dialog.setCanceledOnTouchOutside(false);


        TextView titleTV = (TextView) view.findViewById(ResourceUtil.getId(context,"title"));

        // If neither title setter was called, title is null here.
        titleTV.setText(title);




        view.findViewById(ResourceUtil.getId(context,"shut_down_ll"))
                .setOnClickListener(new DialogDismissListener(this,dialog));
        // The listener receives the builder, not the view, so it reads codeView when tapped rather
        // than now.
        view.findViewById(ResourceUtil.getId(context,"copy_ll")).setOnClickListener(new CopyClickListener(this));
        dialog.setContentView(view);
        return dialog;
    }
}
