/*
 * Builds the window layout parameters for the floating views: translucent, anchored at the
 * top-left so x and y are pixel offsets from that corner, and sized as asked.
 */
package com.dorvolin.sdk.floatmenu;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.dorvolin.sdk.util.DensityUtil;

public class FloatWindowBase {

    private int edgePaddingPx;
    protected WindowManager.LayoutParams layoutParams;

    public WindowManager.LayoutParams createLayoutParams(Activity act, int winWidth, int winHeight, int x, int y, int flags) {

        // 25 dp in pixels, e.g. 50 at density 2.
        edgePaddingPx = DensityUtil.dip2px(act.getApplicationContext(), 25);

        layoutParams = new WindowManager.LayoutParams();

        layoutParams.format = PixelFormat.TRANSLUCENT;

        // 设置窗口对齐方式：左上角
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // Flags 0 sets the non-focusable flags. Any other value is applied as given.
        if (flags == 0) {
            layoutParams.flags =
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;  // 不获取焦点

        } else {
            layoutParams.flags = flags;
        }

        // 屏幕参数与边距（计算结果未被使用）
        DisplayMetrics metrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = act.getResources().getDisplayMetrics().density;
        // With density 2 this gives 50 × 2 = 100.
        int marginTop = (int) (edgePaddingPx * density);

        // 设置窗口大小和初始位置
        layoutParams.width = winWidth;
        layoutParams.height = winHeight;
        layoutParams.x = x;
        layoutParams.y = y;

        // The same object stays in layoutParams, so each call replaces what the field held;
        // FloatWindow.showFloatView keeps the returned one as params.
        return layoutParams;
    }
}
