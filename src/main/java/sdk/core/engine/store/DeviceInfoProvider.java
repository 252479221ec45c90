/*
 * A process-wide LoaderRegistry.Provider that answers SDK queries from values stored by
 * attachContext or setup, plus live platform reads for locale, device id and install time.
 * attachContext sets only the context, and the Application when the context is one. setup also
 * stores version, tracking, token, status and density. Before any context is attached, the
 * context-based answers give null or false, and getInstallTime gives 0.
 */
package sdk.core.engine.store;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import apm.report.core.util.PackageUtils;
import app.sdk.core.registry.LoaderRegistry;

/**
 * The app's answers to {@link app.sdk.core.SdkFacade}: its context and the app and device facts it was set up with.
 */
public final class DeviceInfoProvider implements LoaderRegistry.Provider {
    private static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    private Context context;
    private Application application;
    private int versionCode;
    private String versionName;
    private boolean autoTrack;
    private String channel;
    private String token;
    private int status;
    private int density;
    /**
     * Fixed when INSTANCE is created at class load. It serves as both the startup time and the
     * session start.
     */
    private final long startupTime = System.currentTimeMillis();

    public static DeviceInfoProvider getInstance() {
        return INSTANCE;
    }

    public void attachContext(Context context) {
        // The application context is preferred so a passed Activity is not kept. The given context
        // is used only when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (this.context instanceof Application) {
            this.application = (Application) this.context;
        }
    }

    public void setup(Application application, int versionCode, String versionName, boolean autoTrack, String token,
                      int status, int density) {
        attachContext(application);
        // Assigned directly, so the given Application is kept even when its application context is
        // a different object.
        this.application = application;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.autoTrack = autoTrack;
        this.token = token;
        // channel takes the same value as token, since setup has no separate channel argument.
        this.channel = token;
        this.status = status;
        this.density = density;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public String getLocale() {
        // For example, en_US here, and US from getRegion. The region is empty when the default
        // locale has no country.
        return Locale.getDefault().toString();
    }

    @Override
    public String getRegion() {
        return Locale.getDefault().getCountry();
    }

    @Override
    public String getSdkVersion() {
        // Returns the versionName passed to setup, or null before setup.
        return versionName;
    }

    @Override
    public boolean isAutoTrack() {
        return autoTrack;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean isSdkValid() {
        // isSdkValid and isRunning both become true once any context is attached.
        return context != null;
    }

    @Override
    public boolean isRunning() {
        return context != null;
    }

    @Override
    public boolean isFirstLaunch() {
        return PackageUtils.isFreshInstall(context);
    }

    @Override
    public long getLaunchCount() {
        // The launch count is always 1, and isPaused is always false.
        return 1;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public long getInstallTime() {
        PackageInfo info = packageInfo();
        // Returns 0 when package info cannot be read, including before a context is attached.
        return info != null ? info.firstInstallTime : 0;
    }

    @Override
    public long getStartupTime() {
        return startupTime;
    }

    @Override
    public long getSessionStart() {
        return startupTime;
    }

    @Override
    public String getAppId() {
        return context != null ? context.getPackageName() : null;
    }

    @Override
    public String getAltToken() {
        // The alt token is the same ANDROID_ID that getDeviceId returns.
        return getDeviceId();
    }

    @Override
    public String getDeviceId() {
        return context != null ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : null;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public List<String> getTagList() {
        // A new empty list is made on each call, so changes a caller makes are not kept.
        return new ArrayList<>();
    }

    private PackageInfo packageInfo() {
        try {
            // Any exception, including a missing package or a null context, makes this return
            // null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
