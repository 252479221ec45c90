/*
 * Builds the uncaught-exception handler chain around an existing delegate. wrapHandler first adds
 * a ReportingHandler. When filtering is enabled, it then places a FilteredCrashHandler outside it,
 * so the filter decides before reporting runs. Each wrap method checks the delegate's type first
 * so the same layer is never added twice.
 */
package app.crash;

import androidx.annotation.NonNull;

import app.config.AppConfig;
import app.report.ReportFilter;

import java.lang.Thread.UncaughtExceptionHandler;

public class ExceptionHandlers {

    @NonNull
    public static UncaughtExceptionHandler wrapHandler(@NonNull UncaughtExceptionHandler delegate, @NonNull AppConfig config) {
        // ReportingHandler and FilteredCrashHandler both implement CrashHandler, so passing
        // wrapHandler's own result back into it returns that result unchanged.
        if (delegate instanceof CrashHandler) {
            return delegate;
        }

        UncaughtExceptionHandler reportingHandler = wrapReporting(delegate);
        return config.isFilterEnabled() ? wrapWithFilter(reportingHandler, config.getFilter()) : reportingHandler;
    }

    @NonNull
    public static UncaughtExceptionHandler wrapReporting(@NonNull UncaughtExceptionHandler delegate) {
        if (delegate instanceof ReportingHandler) {
            return delegate;
        }

        return new ReportingHandler(delegate);
    }

    @NonNull
    public static UncaughtExceptionHandler wrapWithFilter(@NonNull UncaughtExceptionHandler delegate,
                                                          @NonNull ReportFilter filter) {
        if (delegate instanceof FilteredCrashHandler) {
            return delegate;
        }

        return new FilteredCrashHandler(delegate, filter);
    }
}
