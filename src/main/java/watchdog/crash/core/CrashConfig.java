/*
 * Supplies the crash reporting settings that BaseAppConfig asks for, reading most values from the
 * application and its package manager each time they are requested. The constructor adds two
 * plugins, and the session id is a random UUID per instance. The upload address comes from the
 * listener. The enabled, crash reporting and filter flags are constant true, and the upload and
 * wrapped-handler flags follow them.
 */
package watchdog.crash.core;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.config.BaseAppConfig;
import app.util.SystemInfo;
import lib.crash.report.collectors.DelegatingExceptionHandler;
import lib.crash.report.collectors.MemoryDumpHandler;
import sdk.crash.core.Plugin;

/**
 * The crash reporting configuration of the app: reports go to the address of the listener.
 */
public final class CrashConfig extends BaseAppConfig {
    public final Application application;
    public final CrashListener listener;
    /**
     * A new random UUID per CrashConfig instance, fixed for that instance's lifetime.
     */
    public final String sessionId = UUID.randomUUID().toString();
    public final List<Plugin> plugins = new ArrayList<>();

    public CrashConfig(Application application, CrashListener listener) {
        this.application = application;
        this.listener = listener;
        plugins.add(new MemoryDumpHandler());
        plugins.add(new DelegatingExceptionHandler());
    }

    @NonNull
    @Override
    public String getProcessName() {
        String name = SystemInfo.getProcessName();
        // Falls back to the package name when the process name cannot be found, so the result is
        // never null.
        return name == null ? application.getPackageName() : name;
    }

    @NonNull
    @Override
    public Application getApplication() {
        return application;
    }

    @NonNull
    @Override
    public String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public PackageInfo packageInfo() {
        try {
            // Queried again on every call, with no caching. Any failure returns an empty
            // PackageInfo instead of throwing.
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (Exception e) {
            return new PackageInfo();
        }
    }

    @NonNull
    @Override
    public String getVersionName() {
        // String.valueOf turns a null versionName, such as from the empty fallback PackageInfo,
        // into the text "null" so the @NonNull contract holds.
        return String.valueOf(packageInfo().versionName);
    }

    @NonNull
    @Override
    public String getUserId() {
        // The device's ANDROID_ID; String.valueOf maps a null result to "null".
        return String.valueOf(Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    @NonNull
    @Override
    public String getChannel() {
        // The installer package name; when none is recorded the result is the text "null" because
        // of String.valueOf.
        return String.valueOf(application.getPackageManager().getInstallerPackageName(application.getPackageName()));
    }

    @Override
    public int getMaxRetries() {
        return packageInfo().versionCode;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isCrashReporting() {
        return true;
    }

    @Override
    public boolean isFilterEnabled() {
        return true;
    }

    @NonNull
    @Override
    public List<Plugin> getPlugins() {
        return plugins;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getStorage() {
        // Resolved from the listener on each call, so a listener that changes its address affects
        // later reads.
        return listener.getUploadUrl();
    }

    @Override
    public boolean isUploadEnabled() {
        // Derived from isEnabled, and isHandlerWrapped below from isFilterEnabled, so changing
        // those changes both.
        return isEnabled();
    }

    @Override
    public boolean isHandlerWrapped() {
        return isFilterEnabled();
    }
}
