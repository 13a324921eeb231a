/*
 * True only if each given permission is granted to the caller or this app; it returns false at the
 * first miss, and true for an empty array.
 */
package com.tz.sdk.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtil {
    /**
     * 是否持有全部权限
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
