/*
 * When a finger lifts from the touched view, calls showFloatView on FloatMenu.iconWindow with
 * FloatMenu.anchorView, then removes FloatMenu.floatView from the shared window manager.
 */
package com.dorvolin.sdk.floatmenu;

import android.view.MotionEvent;
import android.view.View;

class ActionUpDismissListener implements View.OnTouchListener {

    final FloatMenu outer;

    ActionUpDismissListener(FloatMenu outer) {
        this.outer = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                FloatMenu.iconWindow.showFloatView(FloatMenu.anchorView);
                FloatMenu.windowManager.removeView(FloatMenu.floatView);
                break;
        }
        // Consuming every event keeps ACTION_UP coming.
        return true;
    }
}
