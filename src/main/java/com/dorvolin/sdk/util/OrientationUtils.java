/*
 * Reports whether the activity's current configuration is landscape; portrait, undefined or any
 * other value counts as not landscape.
 */
package com.dorvolin.sdk.util;

import android.app.Activity;
import android.content.res.Configuration;

public class OrientationUtils {

    public static boolean isLandscape(final Activity activity) {

        final int orientation = activity.getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return true;
            case Configuration.ORIENTATION_PORTRAIT:
                return false;
            default:
                return false;
        }
    }

}
