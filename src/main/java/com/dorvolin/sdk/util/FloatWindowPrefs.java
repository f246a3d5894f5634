package com.dorvolin.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the floating window's last position in the private "floatWindowXY" preferences. Until
 * saveXY has run, x reads as -100 (FloatWindow's "no saved place") and y as 0.
 */
public class FloatWindowPrefs {
    public static int getX(Activity activity) {
        Context context = activity.getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("floatWindowXY", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("x", -100);
    }

    public static void saveXY(Activity activity, int x, int y) {
        Context context = activity.getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("floatWindowXY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("x", x);
        editor.putInt("y", y);
        // commit writes synchronously, so a getX or getY right after this sees the new values.
        editor.commit();
    }

    public static int getY(Activity activity) {
        Context context = activity.getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("floatWindowXY", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("y", 0);

    }
}
