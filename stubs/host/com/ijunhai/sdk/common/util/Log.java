/*
 * Stand-in for the host framework's logger.
 */
package com.ijunhai.sdk.common.util;

public class Log {
    public static void d(String msg) {
        android.util.Log.d("channel", String.valueOf(msg));
    }
}
