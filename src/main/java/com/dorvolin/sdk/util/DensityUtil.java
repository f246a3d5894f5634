/*
 * Converts a length in dp to whole pixels using the screen's density.
 */
package com.dorvolin.sdk.util;

import android.content.Context;

public class DensityUtil {

    /** dp to pixels on this screen. */
    public static int dip2px(Context context, float dp) {
        // The cast truncates, so the added 0.5 rounds: 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
