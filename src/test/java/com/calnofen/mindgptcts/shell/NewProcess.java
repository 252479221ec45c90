package com.calnofen.mindgptcts.shell;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import app.cache.CrashHandler;
import app.core.common.feature.consent.ConsentPreferences;
import appsdk.analytics.core.report.StatsReporter;

/** Each test starts as a new process: what the last test's app left in statics and in the JVM's crash handler goes. */
public class NewProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ConsentPreferences.cachedPrefs = null;
        CrashHandler.installed = false;
        CrashHandler.instance = null;
        Thread.setDefaultUncaughtExceptionHandler(null);
        StatsReporter.initialized = false;
    }
}
