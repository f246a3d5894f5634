/*
 * Receives the row whose arrow was tapped and whether its drop list should now be open.
 */
package com.dorvolin.sdk.widget;

import android.view.View;

public interface OnEtDropListener {
    void onEtDrop(View view, boolean dropOn);
}
