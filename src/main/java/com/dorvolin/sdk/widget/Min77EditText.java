/*
 * Builds a horizontal row in code: an EditText that takes the spare width, then an arrow TextView
 * that starts hidden. Callers read and set the text through getInputText and setInputText. The
 * arrow appears only after setOnEtDropListener, and each tap then flips dropOn and reports the new
 * state with this row as the view. closeDropOn lets the owner reset that state after closing the
 * list itself.
 */
package com.dorvolin.sdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An input row: a text field (android:hint and android:inputType from the layout) and, once a drop
 * listener is set, an arrow that opens and closes a drop list.
 */
public class Min77EditText extends LinearLayout {

    private EditText editText;
    private TextView dropView;
    private boolean dropOn;

    public Min77EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices 0 and 1, read below, follow the order of this array: hint, then inputType.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint, android.R.attr.inputType});
        editText = new EditText(context);
        editText.setHint(a.getText(0));
        editText.setSingleLine();
        // With no inputType attribute in the layout, the field is plain text.
        editText.setInputType(a.getInt(1, InputType.TYPE_CLASS_TEXT));
        a.recycle();
        // Width 0 with weight 1 gives the field all the space the arrow leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dropView = new TextView(context);
        dropView.setText("▼");
        // This padding is in raw pixels, not dp, so its size varies with screen density.
        dropView.setPadding(20, 0, 20, 0);
        dropView.setVisibility(GONE);
        addView(dropView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public String getInputText() {
        return editText.getText().toString();
    }

    public void setInputText(String text) {
        editText.setText(text);
    }

    public void requestEtFocus() {
        editText.requestFocus();
    }

    /**
     * Clears the flag without calling the listener, so the next arrow tap reports true again.
     */
    public void closeDropOn() {
        dropOn = false;
    }

    /** Masks the input as a password. */
    public void setPwdOn() {
        // Replaces whatever input type the layout gave.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void setOnEtDropListener(final OnEtDropListener listener) {
        dropView.setVisibility(VISIBLE);
        dropView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the listener runs, so the listener gets the new state: the
                // first tap reports true.
                dropOn = !dropOn;
                listener.onEtDrop(Min77EditText.this, dropOn);
            }
        });
    }

    public void setOnEtFocusChangeListener(final OnEtFocusChangeListener listener) {
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reports the whole row rather than the inner EditText, so a listener can compare
                // it with the Min77EditText it holds.
                listener.onFocusChanged(Min77EditText.this, hasFocus);
            }
        });
    }
}
