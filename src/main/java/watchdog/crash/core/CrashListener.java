package watchdog.crash.core;

import app.config.AppConfig;

/**
 * A part of the crash reporting: it says where reports go and adds its data to each report.
 */
public abstract class CrashListener {

    public String getUploadUrl() {
        return "";
    }

    public void onCrash(CrashReport report, Thread thread, Throwable error) {
    }

    public final void collect(CrashReport report, Thread thread, Throwable error) {
        onCrash(report, thread, error);
    }

    public static String resolveToken(AppConfig config) {
        return config.getVersionName();
    }

    public static String resolveRegion(AppConfig config) {
        return config.getRegion();
    }
}
