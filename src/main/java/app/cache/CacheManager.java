package app.cache;

import app.util.SystemInfo;

/**
 * Keeps a crash that ends the process at once (the report filter matched it).
 */
public final class CacheManager {

    public static void onFatalCrash(Throwable error) {
        CrashHandler handler = CrashHandler.instance;
        if (handler == null) return;
        OfflineArchive report = handler.buildCrashInfo(Thread.currentThread(), error);
        handler.dispatchReport(report, SystemInfo.FileKind.FATAL);
        handler.saveReport(report);
    }
}
