/*
 * Posted by FloatTouchListener 3 s after a drag ends; it repeats HideAnimationTask's 500 ms tuck
 * (45° turn, fade to 0.7, slide toward the edge) and also clears released.
 */
package com.dorvolin.sdk.floatmenu;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

class IdleHideTask implements Runnable {

    final FloatTouchListener touchListener;

    IdleHideTask(FloatTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        // Does nothing once a later gesture changed the state: a tap that opened the menu, an
        // earlier tuck, or a finger now down.
        if (touchListener.floatWindow.animState == 0 && touchListener.floatWindow.dragging == 0) {
            // Left half: 0 to -touchOffsetX, e.g. -40 px at 20 dp and density 2.
            if (touchListener.floatWindow.params.x < touchListener.floatWindow.screenWidth / 2) {
                touchListener.floatWindow.slideAnimation = new TranslateAnimation(0f, -touchListener.floatWindow.touchOffsetX, 0f, 0f);
            } else {
                touchListener.floatWindow.slideAnimation = new TranslateAnimation(0f, touchListener.floatWindow.touchOffsetX, 0f, 0f);
            }

            RotateAnimation rotateAnimation = new RotateAnimation(0f, 45f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.7f);
            AnimationSet animationSet = new AnimationSet(false);
            AnimationSet animationSet2 = new AnimationSet(false);
            animationSet.addAnimation(rotateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet2.addAnimation(alphaAnimation);
            animationSet.addAnimation(touchListener.floatWindow.slideAnimation);
            animationSet2.addAnimation(touchListener.floatWindow.slideAnimation);
            animationSet.setDuration(500);
            animationSet2.setDuration(500);
            // fillAfter keeps the icon tucked until a restore animation replaces it.
            animationSet.setFillAfter(true);
            animationSet2.setFillAfter(true);
            touchListener.floatWindow.floatIcon.startAnimation(animationSet);
            touchListener.floatWindow.sevenIcon.startAnimation(animationSet2);
            if (touchListener.floatWindow.params.x < touchListener.floatWindow.screenWidth / 2) {
                // Animates the red point on the side away from the edge.
                touchListener.floatWindow.redPointRight.startAnimation(animationSet2);
            } else {
                touchListener.floatWindow.redPointLeft.startAnimation(animationSet2);
            }
            touchListener.floatWindow.animState = 1;
            // With released 0 the next drag leaves the window in place and its ACTION_UP skips the
            // snap, then sets released to 1 for the gesture after.
            touchListener.floatWindow.released = 0;
        }
    }
}
