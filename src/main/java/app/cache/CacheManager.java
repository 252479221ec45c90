package app.cache;

import app.util.SystemInfo;

/**
 * 保存立即结束进程的崩溃（上报过滤器命中）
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
