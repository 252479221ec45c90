/*
 * For each uncaught exception, decides whether to end the process here or hand the exception on to
 * the delegate. uncaughtException sums up the throwable as a CrashReport: its class, message, full
 * stack trace, thread name, main-thread flag, and the messages and class names along its cause
 * chain. It then asks the ReportFilter. A positive answer logs, notifies CacheManager and exits
 * the process, so the delegate never sees the exception. A negative answer passes it to the
 * delegate.
 */
package app.crash;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.CacheManager;
import app.report.ReportFilter;
import app.report.ReportInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.util.ArrayList;
import java.util.List;

import framework.core.app.impl.StringDecoder;

public class FilteredCrashHandler implements CrashHandler, UncaughtExceptionHandler {
    public final UncaughtExceptionHandler delegate;
    public final ReportFilter filter;

    public FilteredCrashHandler(@NonNull UncaughtExceptionHandler delegate,
                                @NonNull ReportFilter filter) {
        this.delegate = delegate;
        this.filter = filter;
    }

    /**
     * The isMainThread argument is stored in the report's fatal field.
     */
    public static ReportInfo buildCrashReport(Thread t, Throwable ex, boolean isMainThread) {
        String className = null;
        Class<? extends Throwable> exceptionType = ex.getClass();
        if (exceptionType != null) {
            className = exceptionType.getName();
        }

        String message = ex.getMessage();
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ex.printStackTrace(printWriter);
        String stacktrace = stringWriter.toString();
        String threadName = t.getName();

        // The counter caps the cause-chain walk. It is checked before it is incremented, so the
        // loop runs for counter values 0 through 10, at most 11 throwables. A chain of 15
        // throwables therefore yields 11 entries in each list, outermost first.
        int stackTraceLimit = 0;
        Throwable cursor = ex;
        List<String> messages = new ArrayList<>();
        List<String> exceptionClasses = new ArrayList<>();
        while (cursor != null && stackTraceLimit <= 10) {
            stackTraceLimit++;
            // Messages are added as they are, so this list may hold nulls, unlike the top-level
            // message, which goes through orEmpty.
            messages.add(cursor.getMessage());
            Class<? extends Throwable> cause = cursor.getClass();
            if (cause != null) {
                String name = cause.getName();
                if (name != null) {
                    exceptionClasses.add(name);
                }
            }
            cursor = cursor.getCause();
        }

        // The two lists are passed by reference, not copied.
        return new CrashReport(orEmpty(message), orEmpty(className), orEmpty(stacktrace), orEmpty(threadName), isMainThread, messages, exceptionClasses);
    }

    public static String orEmpty(@Nullable String message) {
        return message == null ? "" : message;
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable ex) {
        // A thread counts as main when it is the main Looper's thread.
        boolean isMainThread = Looper.getMainLooper().getThread() == thread;
        boolean shouldReport = filter.shouldReport(buildCrashReport(thread, ex, isMainThread));
        if (shouldReport) {
            Log.w(StringDecoder.decode(""), StringDecoder.decode("") + ex, ex);
            CacheManager.onFatalCrash(ex);
            // The process ends with status 0 after CacheManager is notified. On this path the
            // wrapped delegate, including any ReportingHandler inside it, is never called.
            System.exit(0);
        } else {
            Log.v(StringDecoder.decode(""), StringDecoder.decode("") + ex);
            delegate.uncaughtException(thread, ex);
        }
    }

    /**
     * Immutable crash summary. Through ReportInfo only getClassNames is exposed; the other values
     * are public fields, and toString prints them all.
     */
    public static class CrashReport implements ReportInfo {
        public final String message;
        public final String exceptionClass;
        public final String stackTrace;
        public final String threadName;
        public final boolean fatal;
        public final List<String> messages;
        public final List<String> classNames;

        public CrashReport(@NonNull String message, @NonNull String exceptionClass, @NonNull String stackTrace,
                           @NonNull String threadName, boolean fatal, @NonNull List<String> messages, @NonNull List<String> classNames) {
            this.message = message;
            this.exceptionClass = exceptionClass;
            this.stackTrace = stackTrace;
            this.threadName = threadName;
            this.fatal = fatal;
            this.messages = messages;
            this.classNames = classNames;
        }

        @NonNull
        @Override
        public List<String> getClassNames() {
            return classNames;
        }

        @Override
        public String toString() {
            // Each value follows a decoded label. DefaultReportFilter logs this text before it
            // matches anything.
            return StringDecoder.decode("") + message +
                    "" + StringDecoder.decode("") + exceptionClass +
                    "" + StringDecoder.decode("") + stackTrace +
                    "" + StringDecoder.decode("") + threadName +
                    "" + StringDecoder.decode("") + fatal +
                    StringDecoder.decode("") + messages +
                    StringDecoder.decode("") + classNames +
                    "";
        }
    }
}
