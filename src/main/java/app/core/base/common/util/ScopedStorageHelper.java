package app.core.base.common.util;

import android.os.Build;
import android.os.Environment;

/** Whether the app runs under scoped storage (Android 10 and up, no legacy storage). */
public final class ScopedStorageHelper {

    private ScopedStorageHelper() {
    }

    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy();
    }
}
