package crash.plugin.api;

import app.cache.OfflineArchive;

/**
 * A part that takes a look at each uncaught exception before the crash handler reports it.
 */
public interface CrashHook {

    enum Result {
        /** Report it and end the process. */
        DEFAULT,
        /** End the process at once. */
        KILL,
        /** Handled here: the process goes on. */
        HANDLED
    }

    Result onCrash(Thread thread, Throwable throwable);

    void onReportBuilt(OfflineArchive report, Thread thread, Throwable throwable);

    void onHandled();
}
