/*
 * A TextView that forwards its clicks to one OnTvClickListener. Setting a new listener replaces
 * the previous one, because setOnClickListener keeps only one.
 */
package com.dorvolin.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A link text: a click goes to its OnTvClickListener.
 */
public class Min77TextView extends TextView {

    public Min77TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTvClickListener(final OnTvClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTvClick(v);
            }
        });
    }
}
