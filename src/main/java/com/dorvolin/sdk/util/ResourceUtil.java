/*
 * Looks up resource ids by name and type in the host app's package. The SDK's layouts, ids,
 * strings, drawables, styles and animations must therefore be present in the app under exactly
 * these names. Each public method fixes the resource type and forwards the name to get.
 */
package com.dorvolin.sdk.util;

import android.content.Context;

/**
 * Finds the SDK's resources by name in the app's package.
 */
public class ResourceUtil {

    private static int get(Context context, String name, String type) {
        // getIdentifier returns 0 for a name it cannot find, so a caller gets 0 rather than an
        // exception when a resource is missing.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return get(context, name, "drawable");
    }

    public static int getStringId(Context context, String name) {
        return get(context, name, "string");
    }

    public static int getStyle(Context context, String name) {
        return get(context, name, "style");
    }

    public static int getAnimId(Context context, String name) {
        return get(context, name, "anim");
    }
}
