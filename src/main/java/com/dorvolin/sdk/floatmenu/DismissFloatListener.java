/*
 * Click handler with the same effect as DismissFloatAltListener: removes FloatMenu.floatView from
 * FloatMenu.windowManager.
 */
package com.dorvolin.sdk.floatmenu;

import android.view.View;

class DismissFloatListener implements View.OnClickListener {


    final FloatMenu outer;

    DismissFloatListener(FloatMenu outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        FloatMenu.windowManager.removeView(FloatMenu.floatView);
    }
}
