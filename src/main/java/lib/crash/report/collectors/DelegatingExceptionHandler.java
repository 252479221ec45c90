package lib.crash.report.collectors;

import watchdog.crash.core.AnrCallback;
import watchdog.crash.core.CrashReport;
import sdk.crash.core.ExceptionHandler;

/**
 * Passes the decision and the handling on to an optional {@link AnrCallback}.
 */
public class DelegatingExceptionHandler extends ExceptionHandler {
    public AnrCallback anrCallback;

    @Override
    public Decision decide(Thread thread, Throwable throwable) {
        AnrCallback anrCallback = this.anrCallback;
        return anrCallback != null && anrCallback.onException(thread, throwable) ?
                Decision.HANDLED : Decision.NOT_HANDLED;
    }

    @Override
    public void handle(CrashReport report, Thread thread, Throwable throwable) {
        // Handle things here when ANR occurs:
        AnrCallback anrCallback = this.anrCallback;
        if (anrCallback != null) anrCallback.onAnr();
    }

}
