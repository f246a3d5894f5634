/*
 * Reads values from the application meta-data in the game's manifest. getAppId and ChannelUtils
 * each pass getMetaData a fixed key.
 */
package com.dorvolin.sdk.app.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The game's app id, given as the meta-data "dorvolin_app_id" of its manifest.
 */
public class AppIdHelper {

    public static String getAppId(Context context) {
        return getMetaData(context, "dorvolin_app_id");
    }

    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data block, a missing key or an unknown package all give the empty
            // string. A numeric value comes back through String.valueOf, for example 1234 becomes
            // "1234".
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
