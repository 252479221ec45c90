/*
 * Tells whether a permission is granted to this app, or to the process calling in through IPC.
 */
package com.cmic.sso.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
