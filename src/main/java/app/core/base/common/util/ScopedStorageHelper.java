/*
 * Reports whether scoped storage applies: Android 10 or later, without legacy storage.
 */
package app.core.base.common.util;

import android.os.Build;
import android.os.Environment;

/** 应用是否处于分区存储下（Android 10 及以上，且未使用旧版存储） */
public final class ScopedStorageHelper {

    private ScopedStorageHelper() {
    }

    public static boolean isScopedStorage() {
        // The version test runs first because isExternalStorageLegacy exists only from Q.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy();
    }
}
