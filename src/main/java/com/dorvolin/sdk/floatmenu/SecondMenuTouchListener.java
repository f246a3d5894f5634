/*
 * Touch handler for the bar's float icon: on ACTION_UP it hands the bar view to a new
 * FloatWindow's showFloatView.
 */
package com.dorvolin.sdk.floatmenu;

import android.view.MotionEvent;
import android.view.View;

class SecondMenuTouchListener implements View.OnTouchListener {
    final SecondFloatMenu owner;

    SecondMenuTouchListener(SecondFloatMenu owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                new FloatWindow(owner.activity).showFloatView(SecondFloatMenu.floatView);
                break;
        }
        // Returning true for every action consumes the whole gesture, so the view's own touch
        // handling, including any click listener, does not run.
        return true;
    }
}
