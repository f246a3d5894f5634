/*
 * Callback for the restore animation that FloatTouchListener starts on a tap in the half-hidden
 * state; only the end event does anything.
 */
package com.dorvolin.sdk.floatmenu;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {


    final FloatTouchListener touchListener;

    AnimationEndListener(FloatTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 修改动画状态
        touchListener.floatWindow.animState = 0;
        // released 1 lets later drags follow the finger and snap to an edge.
        touchListener.floatWindow.released = 1;
    }
}
