/*
 * Gives Unix time in whole seconds as a string, with the milliseconds truncated.
 */
package com.dorvolin.sdk.util;

public class TimeUtils {
    public static String getTimestamp(){
        return String.valueOf(System.currentTimeMillis()/1000);
    }
}
