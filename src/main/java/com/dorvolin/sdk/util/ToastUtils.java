/*
 * Shows short toasts centered on the screen, either from literal text or from a string resource
 * that ResourceUtil looks up by its name.
 */
package com.dorvolin.sdk.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    public static void showToastByName(Context context, String name){
        int id = ResourceUtil.getStringId(context,name);
        Toast toast=Toast.makeText(context,context.getResources().getString(id),Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    public static void showToast(Context context,String msg){
        Toast toast=Toast.makeText(context,msg,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
