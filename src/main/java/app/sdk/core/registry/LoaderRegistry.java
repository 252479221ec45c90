package app.sdk.core.registry;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;

import app.sdk.core.SdkFacade;

/**
 * Holds what {@link SdkFacade} answers from: the app's device/app info provider and the optional handlers.
 */
public final class LoaderRegistry {
    private static volatile Provider provider;
    private static volatile BundleHandler bundleHandler;
    private static volatile Delegate delegate;

    private LoaderRegistry() {
    }

    public static void setProvider(Provider value) {
        provider = value;
    }

    public static Provider getProvider() {
        return provider;
    }

    public static BundleHandler getBundleHandler() {
        return bundleHandler;
    }

    /** Where the events that {@link SdkFacade#sendBundle} sends go: the analytics engine registers itself here. */
    public static void setCallback(Callback callback) {
        bundleHandler = callback;
    }

    public static Delegate getDelegate() {
        return delegate;
    }

    public static void removeListener(Listener listener) {
        Delegate current = delegate;
        if (current != null) {
            current.removeListener(listener);
        }
    }

    public interface Provider {
        Context getContext();

        Application getApplication();

        String getLocale();

        String getRegion();

        String getSdkVersion();

        boolean isAutoTrack();

        int getStatus();

        boolean isSdkValid();

        boolean isRunning();

        boolean isFirstLaunch();

        long getLaunchCount();

        boolean isPaused();

        long getInstallTime();

        long getStartupTime();

        long getSessionStart();

        String getAppId();

        String getAltToken();

        String getDeviceId();

        String getToken();

        String getChannel();

        int getVersionCode();

        List<String> getTagList();
    }

    public interface BundleHandler {
        void handle(String tag, int code, Bundle bundle);
    }

    /** The bundle handler as the analytics engine writes it. */
    public interface Callback extends BundleHandler {
        void onEvent(String key, int eventId, Bundle bundle);

        @Override
        default void handle(String tag, int code, Bundle bundle) {
            onEvent(tag, code, bundle);
        }
    }

    public interface Listener {
    }

    public interface Delegate {
        void addCallback(SdkFacade.Callback callback, String... tags);

        void addEventListener(SdkFacade.EventListener listener, String... tags);

        void removeListener(Listener listener);

        String getAssetProperty(String file, String key, String defaultValue);

        String getString(String key, String defaultValue);
    }
}
