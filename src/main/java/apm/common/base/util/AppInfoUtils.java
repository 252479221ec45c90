/*
 * Reads this package's versionCode from PackageManager, returning 0 whenever the lookup throws.
 */
package apm.common.base.util;

import android.content.Context;

public final class AppInfoUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
