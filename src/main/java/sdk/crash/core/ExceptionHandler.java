/*
 * Turns the crash hook's two callbacks into a simpler pair. decide says whether this handler takes
 * the crash, and handle adds to the report once it is built. Subclasses must implement handle;
 * decide defaults to NOT_HANDLED, and onHandled does nothing unless overridden.
 */
package sdk.crash.core;

import app.cache.OfflineArchive;
import watchdog.crash.core.CrashReport;

/**
 * A crash plugin that decides whether it handles an exception and adds to the report.
 */
public abstract class ExceptionHandler implements Plugin {

    public enum Decision {
        HANDLED,
        NOT_HANDLED
    }

    public Decision decide(Thread thread, Throwable throwable) {
        return Decision.NOT_HANDLED;
    }

    public abstract void handle(CrashReport report, Thread thread, Throwable throwable);

    @Override
    public final Result onCrash(Thread thread, Throwable throwable) {
        // Only HANDLED maps to the hook's HANDLED result; every other decision gives DEFAULT.
        return decide(thread, throwable) == Decision.HANDLED ? Result.HANDLED : Result.DEFAULT;
    }

    @Override
    public final void onReportBuilt(OfflineArchive report, Thread thread, Throwable throwable) {
        handle(report, thread, throwable);
    }

    @Override
    public void onHandled() {
    }
}
