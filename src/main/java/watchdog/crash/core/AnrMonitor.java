package watchdog.crash.core;

import android.app.Application;
import android.os.Build;

import app.cache.CrashHandler;
import org.hera.crash.ndk.ANRCapture;

public final class AnrMonitor {
    public static void start(Application application, CrashListener listener) {
        CrashHandler.installIfNeeded(listener);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            ANRCapture.nativeInit();
        }
    }

    public static void reportException(Throwable e) {
        CrashHandler.reportThrowable(e);
    }

    public static void stop() {
        CrashHandler.wrapDefaultHandler();
    }

    public static boolean shouldIgnore(String techStackTop) {
        return CrashHandler.isMainProcess(techStackTop);
    }
}
