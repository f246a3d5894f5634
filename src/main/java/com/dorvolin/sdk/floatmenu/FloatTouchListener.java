/*
 * Turns touch events on the floating icon into taps, drags and edge snaps, keeping all state in
 * the FloatWindow it holds. ACTION_DOWN records the down point, ACTION_MOVE follows the finger,
 * and ACTION_UP compares the position with the down point: unchanged means a tap, which opens the
 * second menu or restores a tucked icon, while changed means a drag, which snaps to the nearer
 * edge and saves the position. The fields animState, released and dragging gate each branch and
 * are read again by the tasks posted here.
 */
package com.dorvolin.sdk.floatmenu;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import com.dorvolin.sdk.util.FloatWindowPrefs;

class FloatTouchListener implements View.OnTouchListener {

    final FloatWindow floatWindow;

    FloatTouchListener(FloatWindow floatWindow) {
        this.floatWindow = floatWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            /* ------------------- ACTION_DOWN：手指按下 ------------------- */
            case MotionEvent.ACTION_DOWN:
                // dragging 1 makes the hide tasks skip while a finger is down.
                floatWindow.dragging = 1;  // 标记手指按下

                // 记录首次按下的位置
                floatWindow.downX = (int) ev.getRawX() - floatWindow.touchOffsetX;
                // downX/Y and params.x/y get the same value, so ACTION_UP sees a tap unless a move
                // changed params; the window itself is not moved here.
                floatWindow.downY = (int) ev.getRawY() - floatWindow.touchOffsetY;

                // 将窗口坐标更新到手指当前点
                floatWindow.params.x = (int) ev.getRawX() - floatWindow.touchOffsetX;
                // The slide chosen next mirrors the hide slide: the hide moves 0 to -touchOffsetX
                // on the left half and fillAfter holds it there, so restoring moves -touchOffsetX
                // to 0, e.g. 20 dp at density 2 gives -40 to 0 px.
                floatWindow.params.y = (int) ev.getRawY() - floatWindow.touchOffsetY;

                // 根据当前窗口所在侧决定展开方向
                if (floatWindow.params.x < floatWindow.screenWidth / 2) {
                    // 左侧：向内展开
                    floatWindow.slideAnimation =
                            new TranslateAnimation(-floatWindow.touchOffsetX, 0f, 0f, 0f);
                } else {
                    // 右侧：向内展开
                    floatWindow.slideAnimation =
                            new TranslateAnimation(floatWindow.touchOffsetX, 0f, 0f, 0f);
                }
                break;

            /* ------------------- ACTION_UP：手指抬起 ------------------- */
            case MotionEvent.ACTION_UP:
                floatWindow.dragging = 0;   // 手指抬起

                // 位置未变，视为单击
                if (floatWindow.downX == floatWindow.params.x
                        && floatWindow.downY == floatWindow.params.y) {

                    // 正常状态下单击：打开二级菜单
                    if (floatWindow.animState == 0) {
                        // 3 is neither 0 nor 1, so the hide tasks, which act only at 0, skip while
                        // the second menu is up, and the next ACTION_MOVE takes the restore
                        // branch.
                        floatWindow.animState = 3;
                        if (floatWindow.params.x < floatWindow.screenWidth / 2) {
                            floatWindow.params.x = floatWindow.secondMenuX;
                            // Both sides place the menu at secondMenuX under the status bar, e.g.
                            // a 1080 px portrait width gives x 108; y is -1 if the status bar
                            // dimension was not found.
                            floatWindow.params.y = floatWindow.statusBarHeight;
                            floatWindow.secondFloatMenu.showSecondFloat(FloatWindow.floatView,
                                    FloatWindow.windowManager, floatWindow.params);
                        } else {
                            floatWindow.params.x = floatWindow.secondMenuX;
                            floatWindow.params.y = floatWindow.statusBarHeight;
                            floatWindow.secondFloatMenu.showSecondFloat(FloatWindow.floatView,
                                    FloatWindow.windowManager, floatWindow.params);
                        }
                    } else if (floatWindow.animState == 1) {
                        // 从半隐藏状态恢复（反向动画）
                        RotateAnimation rotateAnimation = new RotateAnimation(45f, 0f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.7f, 1.0f);

                        // The icon gets turn, fade and slide; sevenIcon and the red point get only
                        // fade and slide, all over 100 ms with fillAfter keeping the end pose: 45°
                        // back to 0°, alpha 0.7 back to 1.0.
                        AnimationSet animationSet = new AnimationSet(false);
                        AnimationSet animationSet2 = new AnimationSet(false);

                        animationSet.addAnimation(rotateAnimation);
                        animationSet.addAnimation(alphaAnimation);
                        animationSet.addAnimation(floatWindow.slideAnimation);
                        animationSet.setDuration(100);
                        animationSet.setFillAfter(true);

                        animationSet2.addAnimation(alphaAnimation);
                        animationSet2.addAnimation(floatWindow.slideAnimation);
                        animationSet2.setDuration(100);
                        animationSet2.setFillAfter(true);

                        floatWindow.floatIcon.startAnimation(animationSet);
                        floatWindow.sevenIcon.startAnimation(animationSet2);

                        if (floatWindow.params.x < floatWindow.screenWidth / 2) {
                            floatWindow.redPointRight.startAnimation(animationSet2);
                        } else {
                            floatWindow.redPointLeft.startAnimation(animationSet2);
                        }

                        // On end, AnimationEndListener sets animState 0 and released 1, so drags
                        // follow the finger again only after these 100 ms.
                        animationSet.setAnimationListener(new AnimationEndListener(this));
                    }

                    // 设置下次展开时的位移方向
                    if (floatWindow.params.x < floatWindow.screenWidth / 2) {
                        // Sets the restore slide for whichever half params.x is now in, which
                        // after opening the menu is secondMenuX.
                        floatWindow.slideAnimation =
                                new TranslateAnimation(-floatWindow.touchOffsetX, 0f, 0f, 0f);
                    } else {
                        floatWindow.slideAnimation =
                                new TranslateAnimation(floatWindow.touchOffsetX, 0f, 0f, 0f);
                    }

                    // Together with DelayedHideTask, this schedules a hide attempt about 3.1 s
                    // after the tap (100 ms + 3000 ms).
                    new Handler().postDelayed(new DelayedHideTask(this), 100);
                } else {
                    // 非单击，执行吸附逻辑
                    if (floatWindow.released == 1 && floatWindow.animState == 0) {
                        // Snap: on a 1080 px screen, x 600 is not below 540, so x becomes 1080;
                        // the red point on the snapped side is hidden.
                        if (floatWindow.params.x < floatWindow.screenWidth / 2) {
                            floatWindow.params.x = 0;
                            floatWindow.redPointLeft.clearAnimation();
                            floatWindow.redPointLeft.setVisibility(View.GONE);
                            Log.e("a>><", "left");
                        } else {
                            floatWindow.params.x = floatWindow.screenWidth;
                            floatWindow.redPointRight.clearAnimation();
                            floatWindow.redPointRight.setVisibility(View.GONE);
                            Log.e("a>><", "right");
                        }
                        // showFloatView reads this saved position back next time.
                        FloatWindowPrefs.saveXY(floatWindow.activity, floatWindow.params.x, floatWindow.params.y);
                        FloatWindow.windowManager.updateViewLayout(FloatWindow.floatView, floatWindow.params);
                    }

                    // Set even when the snap was skipped, so a drag blocked by IdleHideTask's
                    // released 0 works on the next gesture.
                    floatWindow.released = 1;

                    // IdleHideTask tucks the icon after 3 s only if it is still in normal state
                    // with no finger down.
                    new Handler().postDelayed(new IdleHideTask(this), 3000);
                }
                break;

            /* ------------------- ACTION_MOVE：手指移动 ------------------- */
            case MotionEvent.ACTION_MOVE:
                // While params still equals the down point, a move only copies the finger position
                // without moving the window; any change sends later moves to the else branch and
                // makes ACTION_UP treat the gesture as a drag.
                if (floatWindow.downX == floatWindow.params.x
                        && floatWindow.downY == floatWindow.params.y) {
                    // 首次移动，只更新坐标
                    floatWindow.params.x = (int) ev.getRawX() - floatWindow.touchOffsetX;
                    floatWindow.params.y = (int) ev.getRawY() - floatWindow.touchOffsetY;
                } else {
                    if (floatWindow.animState == 0) {
                        // 正常状态下，跟随拖动
                        if (floatWindow.released == 1) {
                            floatWindow.params.x = (int) ev.getRawX() - floatWindow.touchOffsetX;
                            floatWindow.params.y = (int) ev.getRawY() - floatWindow.touchOffsetY;
                            // Keeps the window below the status bar, e.g. a computed y of 20 with
                            // a 63 px bar becomes 63.
                            if (floatWindow.params.y < floatWindow.statusBarHeight) {
                                floatWindow.params.y = floatWindow.statusBarHeight;
                            }
                            FloatWindow.windowManager.updateViewLayout(FloatWindow.floatView, floatWindow.params);
                        }
                    } else {
                        // 半隐藏状态下 -> 先恢复
                        RotateAnimation rotateAnimation = new RotateAnimation(45f, 0f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        // Any nonzero animState, including 3 after the menu opened, plays the 100
                        // ms restore here and returns to 0 at once; released is untouched, so with
                        // released 0 the window won't follow until after the next ACTION_UP.
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.7f, 1.0f);

                        AnimationSet animationSet = new AnimationSet(false);
                        AnimationSet animationSet2 = new AnimationSet(false);

                        animationSet.addAnimation(rotateAnimation);
                        animationSet.addAnimation(alphaAnimation);
                        animationSet.addAnimation(floatWindow.slideAnimation);
                        animationSet.setDuration(100);
                        animationSet.setFillAfter(true);

                        animationSet2.addAnimation(alphaAnimation);
                        animationSet2.addAnimation(floatWindow.slideAnimation);
                        animationSet2.setDuration(100);
                        animationSet2.setFillAfter(true);

                        floatWindow.floatIcon.startAnimation(animationSet);
                        floatWindow.sevenIcon.startAnimation(animationSet2);

                        if (floatWindow.params.x < floatWindow.screenWidth / 2) {
                            floatWindow.redPointRight.startAnimation(animationSet2);
                        } else {
                            floatWindow.redPointLeft.startAnimation(animationSet2);
                        }

                        floatWindow.animState = 0;
                    }
                }
                break;

            default:
                break;
        }
        // Returning true consumes each event, so this listener keeps getting the rest of the
        // gesture after ACTION_DOWN.
        return true;
    }
}
