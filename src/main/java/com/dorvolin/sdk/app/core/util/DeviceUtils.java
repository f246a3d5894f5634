/*
 * Static readers over the Context, PackageManager, display metrics, secure settings and Build.
 * Each returns a String for the requests to send.
 */
package com.dorvolin.sdk.app.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * Facts about the device and the game app that requests send.
 */
public class DeviceUtils {

    public static String getAppVersion(Context context) {
        try {
            // versionName can be null when the manifest sets none, and a missing package gives the
            // empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel width and height joined by "*" in the current orientation, for example 1080*2340
        // in portrait.
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public static String getDeviceId(Context context) {
        // Reads ANDROID_ID from secure settings; no runtime permission is needed for this.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSystemName() {
        // A fixed text, not read from the device.
        return "android";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
