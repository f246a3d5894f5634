/*
 * animState works as a guard: 0 means the icon is fully shown, and this task sets it to 1, so
 * repeat posts do nothing until something resets it to 0. The red point that gets animated depends
 * on the window's x position. Example: with screenWidth 1080 and params.x 100, 100 < 540 puts the
 * icon on the left, so redPointRight is animated.
 */
package com.dorvolin.sdk.floatmenu;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;

/**
 * Tucks the icon toward its edge once after the window is added: it rotates 45°, fades to 0.7 and
 * slides by touchOffsetX, all over 500 ms.
 */
class InitialHideTask implements Runnable {

    /**
     * The window whose views, layout params, slide animation and animState this task reads and
     * updates.
     */
    final FloatWindow floatWindow;

    InitialHideTask(FloatWindow floatWindow) {
        this.floatWindow = floatWindow;
    }

    /**
     * This must run on the UI thread, because it starts view animations and changes shared window
     * state.
     */
    @Override
    public void run() {
        // animState=0 时播放贴边半隐藏动画
        if (floatWindow.animState == 0) {

            // 旋转动画（0 -> 45 度），绕自身中心旋转
            RotateAnimation rotateAnimation = new RotateAnimation(
                    0f, 45f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );

            // 透明度动画（从 1.0 渐变到 0.7）
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.7f);

            // 动画集合
            AnimationSet animationSet = new AnimationSet(false); // 主图标用
            // The secondary icon does not rotate. It only fades and slides, using the same alpha
            // and slide instances.
            AnimationSet animationSet2 = new AnimationSet(false); // 辅助图标用

            // 主图标动画：旋转 + 透明度 + 位移
            animationSet.addAnimation(rotateAnimation);
            // The same AlphaAnimation object is also added to animationSet2. Both sets use the
            // same duration, so the shared instance stays in step.
            animationSet.addAnimation(alphaAnimation);
            // slideAnimation was built in showFloatView, pointing toward the edge the icon is on.
            animationSet.addAnimation(floatWindow.slideAnimation);
            // setDuration on an AnimationSet is pushed down to every child, so the rotation, fade
            // and slide each take 500 ms whatever their own settings were.
            animationSet.setDuration(500);
            // Fill-after keeps only the drawn state. The window stays where params put it, so
            // touches hit the full window area.
            animationSet.setFillAfter(true); // 动画结束后保持最终状态

            // 辅助图标动画：透明度 + 位移
            animationSet2.addAnimation(alphaAnimation);
            // The slide instance is shared with the main set, so the icon, the secondary icon and
            // the red point move by the same offset at the same time.
            animationSet2.addAnimation(floatWindow.slideAnimation);
            animationSet2.setDuration(500);
            // Without fill-after, the secondary icon and red point would jump back to full alpha
            // and their original place when the 500 ms end.
            animationSet2.setFillAfter(true);

            // 执行动画
            floatWindow.floatIcon.startAnimation(animationSet);
            // The red point on the side away from the edge is animated. The edge-side one was
            // hidden in showFloatView.
            floatWindow.sevenIcon.startAnimation(animationSet2);

            // 根据当前位置选择做动画的红点
            if (floatWindow.params.x < floatWindow.screenWidth / 2) {
                // 左侧 -> 右侧红点
                floatWindow.redPointRight.startAnimation(animationSet2);
            } else {
                // 右侧 -> 左侧红点
                floatWindow.redPointLeft.startAnimation(animationSet2);
            }

            // 标记为已半隐藏
            floatWindow.animState = 1;
        }
    }
}
