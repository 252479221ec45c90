/*
 * Static entry point that forwards most queries to the provider held by LoaderRegistry, so init or
 * initialize must run first to install the DeviceInfoProvider singleton there. Callback, event,
 * bundle and string operations go to LoaderRegistry's delegate or bundle handler and do nothing,
 * or return the default, when none is registered. Asset lookups without a delegate read a
 * properties file from the app's assets. getUserId reads from SdkApi rather than the provider.
 */
package app.sdk.core;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import sdk.core.engine.store.DeviceInfoProvider;
import app.sdk.core.registry.LoaderRegistry;
import app.sdk.core.registry.Tracker;
import app.sdk.core.support.FeatureSupport;
import app.downloads.core.StorageCodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class SdkFacade {

    /**
     * Installs the provider and attaches the context; no configuration is passed to it here.
     */
    public static void init(Context context) {
        LoaderRegistry.setProvider(DeviceInfoProvider.getInstance());

        DeviceInfoProvider.getInstance().attachContext(context);
    }

    /**
     * Installs the same provider and passes the configuration to its setup unchanged.
     */
    public static void initialize(Application application, int lengthType, String manufacturer, boolean enabled, String token, int mode, int length) {
        LoaderRegistry.setProvider(DeviceInfoProvider.getInstance());
        DeviceInfoProvider.getInstance().setup(application, lengthType, manufacturer, enabled, token, mode, length);
    }

    public static Context getContext() {
        return LoaderRegistry.getProvider().getContext();
    }

    /**
     * Returns the Context, exactly as getContext, not a facade object.
     */
    public static Context getInstance() {
        return getContext();
    }

    public static Application getApplication() {
        return LoaderRegistry.getProvider().getApplication();
    }

    public static boolean isSupported() {
        return FeatureSupport.isAvailable();
    }

    public static String getLocale() {
        return LoaderRegistry.getProvider().getLocale();
    }

    public static String getRegion() {
        return LoaderRegistry.getProvider().getRegion();
    }

    public static String getSdkVersion() {
        return LoaderRegistry.getProvider().getSdkVersion();
    }

    public static boolean isAutoTrack() {
        return LoaderRegistry.getProvider().isAutoTrack();
    }

    public static int getStatus() {
        return LoaderRegistry.getProvider().getStatus();
    }

    public static boolean isSdkValid() {
        return LoaderRegistry.getProvider().isSdkValid();
    }

    public static boolean isRunning() {
        return LoaderRegistry.getProvider().isRunning();
    }

    public static boolean isFirstLaunch() {
        return LoaderRegistry.getProvider().isFirstLaunch();
    }

    public static long getLaunchCount() {
        return LoaderRegistry.getProvider().getLaunchCount();
    }

    public static boolean isPaused() {
        return LoaderRegistry.getProvider().isPaused();
    }

    public static long getInstallTime() {
        return LoaderRegistry.getProvider().getInstallTime();
    }

    public static long getStartupTime() {
        return LoaderRegistry.getProvider().getStartupTime();
    }

    public static long getSessionStart() {
        return LoaderRegistry.getProvider().getSessionStart();
    }

    public static String getAppId2() {
        return LoaderRegistry.getProvider().getAppId();
    }

    public static String getAltToken() {
        return LoaderRegistry.getProvider().getAltToken();
    }

    public static String getDeviceId() {
        return LoaderRegistry.getProvider().getDeviceId();
    }

    public static String getUserId() {
        return app.base.common.service.SdkApi.Companion.getInstance().getUserId();
    }

    public static String getToken() {
        return LoaderRegistry.getProvider().getToken();
    }

    public static String getChannel() {
        return LoaderRegistry.getProvider().getChannel();
    }

    public static int getVersionCode() {
        return LoaderRegistry.getProvider().getVersionCode();
    }

    public static List<String> getTagList() {
        return LoaderRegistry.getProvider().getTagList();
    }

    public static Tracker getTracker() {
        return null;
    }

    /**
     * With no bundle handler registered the bundle is dropped and no error is raised.
     */
    public static void sendBundle(String tag, int code, Bundle bundle) {
        LoaderRegistry.BundleHandler handler = LoaderRegistry.getBundleHandler();

        if (handler == null) {
            return;
        }
        handler.handle(tag, code, bundle);
    }

    /**
     * A delegate must be registered when this runs; otherwise the call has no effect.
     */
    public static void registerCallback(Callback callback, String... tags) {
        LoaderRegistry.Delegate handler = LoaderRegistry.getDelegate();
        if (handler != null) {
            handler.addCallback(callback, tags);
        }
    }

    public static void registerEvent(EventListener listener, String... tags) {
        LoaderRegistry.Delegate handler = LoaderRegistry.getDelegate();
        if (handler != null) {
            handler.addEventListener(listener, tags);
        }
    }

    /**
     * Removal goes to LoaderRegistry itself rather than through the delegate.
     */
    public static void removeCallback(LoaderRegistry.Listener callback) {
        LoaderRegistry.removeListener(callback);
    }

    /**
     * myLooper is null on a thread without a looper, so such threads get false.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * A registered delegate takes precedence over the asset file, e.g. with a delegate the file is
     * never opened.
     */
    public static String getStringFromAssets(String file, String key, String defaultValue) {
        LoaderRegistry.Delegate handler = LoaderRegistry.getDelegate();

        if (handler != null) {
            return handler.getAssetProperty(file, key, defaultValue);
        }

        InputStream is = null;

        try {
            Context context = getContext();
            is = context.getAssets().open(file);

            Properties properties = new Properties();
            properties.load(is);
            // Returns defaultValue when the file loads but lacks the key.
            return properties.getProperty(key, defaultValue);
        } catch (IOException e) {
            // ignore
        } finally {
            // Runs on every path, including when open failed and is is still null.
            StorageCodes.closeQuietly(is);
        }
        // Reached after an IOException while opening or parsing; the error is swallowed.
        return defaultValue;
    }

    /**
     * Without a delegate there is no other source, so defaultValue is returned.
     */
    public static String getStringOrDefault(String key, String defaultValue) {
        LoaderRegistry.Delegate handler = LoaderRegistry.getDelegate();

        if (handler != null) {
            return handler.getString(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Handed to the delegate by registerCallback, which calls it with an id.
     */
    public interface Callback {
        void onResult(String id);
    }
            /**
             * Handed to the delegate by registerEvent together with the tags to listen for.
             */
            public interface EventListener {
                void onEvent(String event, Map<String, String> params);
            }

}
