/*
 * Settings the crash-handling code reads. ExceptionHandlers uses isFilterEnabled to decide whether
 * to add filtering, and getFilter to supply the filter. It extends CrashReporter.Config and
 * narrows getProcessName to non-null.
 */
package app.config;

import android.app.Application;

import androidx.annotation.NonNull;

import app.report.ReportFilter;

import java.util.List;

import sdk.crash.core.Plugin;
import lib.crash.report.collectors.CrashReporter;

public interface AppConfig extends CrashReporter.Config {

    @NonNull
    @Override
    String getProcessName();

    @NonNull
    Application getApplication();

    @NonNull
    String getRegion();

    @NonNull
    String getVersionName();

    @NonNull
    String getUserId();

    @NonNull
    String getChannel();

    @NonNull
    ReportFilter getFilter();

    int getMaxRetries();

    boolean isEnabled();

    boolean isCrashReporting();

    boolean isFilterEnabled();

    @NonNull
    List<Plugin> getPlugins();
}
