/*
 * Reports whether WRITE_EXTERNAL_STORAGE is granted. Outside an IPC call,
 * checkCallingOrSelfPermission checks this app itself.
 */
package com.dorvolin.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    /** Whether the app may write to external storage. */
    public static boolean hasPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
