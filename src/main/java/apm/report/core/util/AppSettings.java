/*
 * Saves and reads the last report time under the key last_report_time in PreferenceStore;
 * getLastTime returns 0 when nothing was saved.
 */
package apm.report.core.util;

import apm.core.engine.util.PreferenceStore;

public final class AppSettings {
    public static final String LAST_TIME = "last_report_time";

    public static void saveLastTime(long time) {
        PreferenceStore.putDefaultLong(LAST_TIME, time);
    }

    public static long getLastTime() {
        return PreferenceStore.getDefaultLong(LAST_TIME, 0L);
    }
}
