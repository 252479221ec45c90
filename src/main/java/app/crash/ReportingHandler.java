/*
 * Sends every uncaught exception to AnrMonitor.reportException and then always forwards it to the
 * wrapped delegate, so reporting adds to the default handling and never replaces it.
 */
package app.crash;

import androidx.annotation.NonNull;

import java.lang.Thread.UncaughtExceptionHandler;

import watchdog.crash.core.AnrMonitor;

public class ReportingHandler implements CrashHandler, UncaughtExceptionHandler {
    public final UncaughtExceptionHandler delegate;

    public ReportingHandler(@NonNull UncaughtExceptionHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable ex) {
        // Reporting runs first, so it has already happened by the time the delegate handles the
        // exception.
        AnrMonitor.reportException(ex);
        delegate.uncaughtException(thread, ex);
    }
}
