/*
 * Reads the login-mode flag from the game's manifest meta-data through AppIdHelper.
 */
package com.dorvolin.sdk.util;

import android.content.Context;

import com.dorvolin.sdk.app.core.util.AppIdHelper;

/**
 * Settings the game gives in its manifest.
 */
public class DeviceInfo {

    /**
     * Whether the login dialog opens on the choose-login page (guest or account): the boolean
     * meta-data "dorvolin_float_login" of the game's manifest, false when absent.
     */
    public static boolean isFloatLoginMode(Context context) {
        // parseBoolean gives true only for "true" in any case, so null or any other text counts as
        // off.
        return Boolean.parseBoolean(AppIdHelper.getMetaData(context, "dorvolin_float_login"));
    }
}
