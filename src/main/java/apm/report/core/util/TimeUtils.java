/*
 * Compares millisecond deltas against fixed thresholds and tells whether the app was first
 * installed within the last 30 minutes.
 */
package apm.report.core.util;

import android.content.Context;

public class TimeUtils {

    public static boolean isWithinFiveMinutes(long timeDelta) {
        // The bound is strict: exactly 300000 ms gives false, and a negative delta gives true.
        return timeDelta < 1000 * 60 * 5;
    }

    public static boolean isWithinTwoHours(long timeDelta) {
        return timeDelta < 1000 * 60 * 60 * 2;
    }

    public static boolean isWithinOneMinute(long delta) {
        return delta < 1000 * 60;
    }

    public static boolean isInstalledRecently(Context mCtx) {
        final long installTime = PackageUtils.getFirstInstallTime(mCtx);
        if (System.currentTimeMillis() - installTime < 1000L * 60 * 30)
            return true;
        else
            return false;
    }
}
