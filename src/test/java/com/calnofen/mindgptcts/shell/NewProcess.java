package com.calnofen.mindgptcts.shell;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import app.cache.CrashHandler;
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
    }
}
