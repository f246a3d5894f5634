package com.dorvolin.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Settings the game gives in its manifest.
 */
public class DeviceInfo {

    /**
     * Whether the login dialog opens on the choose-login page (guest or account): the boolean
     * meta-data "dorvolin_float_login" of the game's manifest, false when absent.
     */
    public static boolean isFloatLoginMode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean("dorvolin_float_login");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
