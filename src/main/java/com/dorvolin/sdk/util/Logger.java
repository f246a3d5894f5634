/*
 * Writes SDK messages to logcat under one tag at info, debug or error level. String.valueOf turns
 * a null message into "null" instead of throwing. logError simply forwards to error.
 */
package com.dorvolin.sdk.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "dorvolin-sdk";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        error(msg);
    }
}
