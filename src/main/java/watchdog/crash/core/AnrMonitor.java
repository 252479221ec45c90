/*
 * Static entry points that forward to CrashHandler. init installs it with a CrashConfig built from
 * the application and listener, and on API 23 or lower also calls ANRCapture.nativeInit. start,
 * reportException and shouldIgnore each forward a single call.
 */
package watchdog.crash.core;

import android.app.Application;
import android.os.Build;

import app.cache.CrashHandler;
import org.hera.crash.ndk.ANRCapture;

public final class AnrMonitor {
    public static void init(Application application, CrashListener listener) {
        CrashHandler.installIfNeeded(new CrashConfig(application, listener));
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            ANRCapture.nativeInit();
        }
    }

    public static void reportException(Throwable e) {
        CrashHandler.reportToInstance(e);
    }

    public static void start() {
        CrashHandler.wrapDefaultHandler();
    }

    public static boolean shouldIgnore(String techStackTop) {
        return CrashHandler.isMainProcess(techStackTop);
    }
}
