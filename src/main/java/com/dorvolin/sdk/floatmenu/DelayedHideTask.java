/*
 * One link in the float icon's auto-hide chain: the HideAnimationTask it schedules receives this
 * task, and through it can reach the FloatTouchListener.
 */
package com.dorvolin.sdk.floatmenu;

import android.os.Handler;

/**
 * Adds a second delay: schedules HideAnimationTask 3000 ms later on the calling thread's Looper.
 */
class DelayedHideTask implements Runnable {

    final FloatTouchListener touchListener;

    DelayedHideTask(FloatTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        new Handler().postDelayed(new HideAnimationTask(this), 3000);
    }
}
