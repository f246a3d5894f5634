/*
 * Receives the clicked view from Min77TextView.
 */
package com.dorvolin.sdk.widget;

import android.view.View;

public interface OnTvClickListener {
    void onTvClick(View view);
}
