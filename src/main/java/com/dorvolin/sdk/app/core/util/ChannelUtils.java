/*
 * Reads the channel through AppIdHelper.getMetaData, so a missing value also comes back as the
 * empty string.
 */
package com.dorvolin.sdk.app.core.util;

import android.content.Context;

/**
 * The game's channel, given as the meta-data "dorvolin_channel" of its manifest.
 */
public class ChannelUtils {

    public static String getAppChannel(Context context) {
        return AppIdHelper.getMetaData(context, "dorvolin_channel");
    }
}
