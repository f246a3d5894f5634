/*
 * Reached through DelayedHideTask, whose touchListener leads to the FloatWindow state; when the
 * icon is in normal state and untouched it slides the icon and its companions toward the nearer
 * edge and marks them tucked.
 */
package com.dorvolin.sdk.floatmenu;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Tucks the icon back to its edge 3 s after a tap. It uses the same 45°, 0.7 alpha and 500 ms as
 * InitialHideTask.
 */
class HideAnimationTask implements Runnable {

    final DelayedHideTask delayedTask;

    HideAnimationTask(DelayedHideTask delayedTask) {
        this.delayedTask = delayedTask;
    }

    @Override
    public void run() {
        // Skips when the second menu is open (animState 3), the icon is already tucked (1) or a
        // finger is down; released stays as it is, unlike in IdleHideTask.
        if (delayedTask.touchListener.floatWindow.animState == 0 && delayedTask.touchListener.floatWindow.dragging == 0) {
            // Left half slides 0 to -touchOffsetX, e.g. -40 px for 20 dp at density 2; the right
            // half slides out by +40.
            if (delayedTask.touchListener.floatWindow.params.x < delayedTask.touchListener.floatWindow.screenWidth / 2) {
                delayedTask.touchListener.floatWindow.slideAnimation = new TranslateAnimation(0f, -delayedTask.touchListener.floatWindow.touchOffsetX, 0f, 0f);
            } else {
                delayedTask.touchListener.floatWindow.slideAnimation = new TranslateAnimation(0f, delayedTask.touchListener.floatWindow.touchOffsetX, 0f, 0f);
            }

            RotateAnimation rotateAnimation = new RotateAnimation(0f, 45f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.7f);
            // Both sets share the same alpha and slide objects; only the icon's set turns.
            AnimationSet animationSet = new AnimationSet(false);
            AnimationSet animationSet2 = new AnimationSet(false);
            animationSet.addAnimation(rotateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet2.addAnimation(alphaAnimation);
            animationSet.addAnimation(delayedTask.touchListener.floatWindow.slideAnimation);
            animationSet2.addAnimation(delayedTask.touchListener.floatWindow.slideAnimation);
            animationSet.setDuration(500);
            animationSet2.setDuration(500);
            // fillAfter holds the tucked pose, which the restore animations in FloatTouchListener
            // start from.
            animationSet.setFillAfter(true);
            animationSet2.setFillAfter(true);
            delayedTask.touchListener.floatWindow.floatIcon.startAnimation(animationSet);
            delayedTask.touchListener.floatWindow.sevenIcon.startAnimation(animationSet2);
            if (delayedTask.touchListener.floatWindow.params.x < delayedTask.touchListener.floatWindow.screenWidth / 2) {
                delayedTask.touchListener.floatWindow.redPointRight.startAnimation(animationSet2);
            } else {
                delayedTask.touchListener.floatWindow.redPointLeft.startAnimation(animationSet2);
            }
            // animState 1 makes the next tap or move in FloatTouchListener play the restore.
            delayedTask.touchListener.floatWindow.animState = 1;
        }
    }
}
