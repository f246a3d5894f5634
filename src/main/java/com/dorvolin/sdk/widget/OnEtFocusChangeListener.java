/*
 * Receives the row, not its inner field, whenever that field gains or loses focus.
 */
package com.dorvolin.sdk.widget;

import android.view.View;

public interface OnEtFocusChangeListener {
    void onFocusChanged(View view, boolean hasFocus);
}
