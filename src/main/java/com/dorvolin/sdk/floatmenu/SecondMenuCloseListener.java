/*
 * Handles the bar's bottom button by handing the bar's current static floatView to showFloatView
 * on a new FloatWindow.
 */
package com.dorvolin.sdk.floatmenu;

import android.view.View;

class SecondMenuCloseListener implements View.OnClickListener {
    final SecondFloatMenu owner;

    SecondMenuCloseListener(SecondFloatMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        new FloatWindow(owner.activity).showFloatView(SecondFloatMenu.floatView);
    }
}
