/*
 * One tick per second of the verification-code countdown shown on outer.getCodeText, ending with
 * the button's normal label, colour and background.
 */
package com.dorvolin.sdk.floatmenu;

import com.dorvolin.sdk.util.ResourceUtil;

class CountdownTask implements Runnable {

    final FloatMenu outer;

    CountdownTask(FloatMenu outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Reposting comes first; with countdown 60 the label shows 60 and countdown becomes 59.
        outer.countdownHandler.postDelayed(this, 1000);
        outer.getCodeText.setText("获取验证码(" + outer.countdown-- + ")");
        if (outer.countdown == 0) {
            outer.countdownHandler.removeCallbacks(outer.countdownRunnable);
            outer.getCodeText.setText("获取验证码");
            outer.getCodeText.setTextColor(0xFF2B9DFD);
            outer.getCodeLayout.setBackgroundResource(ResourceUtil.getDrawableId(outer.activity, "shape_corner_textview_blues"));
        }
    }
}
