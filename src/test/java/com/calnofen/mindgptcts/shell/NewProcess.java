package com.calnofen.mindgptcts.shell;

import java.lang.reflect.Field;
import java.util.Map;

import com.blankj.utilcode.util.SPUtils;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

import app.cache.CrashHandler;
import app.feature.account.SessionManager;
import io.reactivex.schedulers.Schedulers;
import app.core.common.feature.consent.ConsentPreferences;
import appsdk.analytics.core.report.StatsReporter;

/** Each test starts as a new process: what the last test's app left in statics and in the JVM's crash handler goes. */
public class NewProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        finishBackgroundWork();
        ConsentPreferences.cachedPrefs = null;
        CrashHandler.installed = false;
        CrashHandler.instance = null;
        Thread.setDefaultUncaughtExceptionHandler(null);
        StatsReporter.initialized = false;
        SessionManager.listeners.clear();
        forgetPreferences();
    }

    /** blankj's SPUtils keeps each preference file it opened: a new process opens this test's files. */
    private static void forgetPreferences() {
        try {
            Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last test's RxJava work ends before this test's app starts, so its late errors can't reach this test. */
    private static void finishBackgroundWork() {
        Schedulers.shutdown();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Rx")) {
                try {
                    thread.join(2000);
                } catch (InterruptedException ignored) {
                }
            }
        }
        Schedulers.start();
        // Room runs its RxJava queries on its own pool: wait until each of its threads is idle, then drop what
        // they posted to the main looper for the last test
        long end = System.currentTimeMillis() + 2000;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            while (thread.getName().startsWith("arch_disk_io") && !idle(thread) && System.currentTimeMillis() < end) {
                Thread.yield();
            }
        }
        ShadowPausedLooper.resetLoopers();
    }

    private static boolean idle(Thread thread) {
        for (StackTraceElement frame : thread.getStackTrace()) {
            if (frame.getMethodName().equals("getTask")) {
                return true;
            }
        }
        return !thread.isAlive();
    }
}
