package wn6.ammrae;

import android.app.Activity;
import android.app.Application;

import sdk.privacy.core.SdkConfig;

/**
 * Stand-in for the closed privacy/consent SDK's entry point: it keeps the configuration it is
 * started with.
 */
public final class PrivacySdk {

    private static SdkConfig config;

    private PrivacySdk() {
    }

    public static void init(Application application, SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    /** Asked from the about page's logout link; the stand-in has nothing to do. */
    public static void logout(Activity activity) {
    }
}
