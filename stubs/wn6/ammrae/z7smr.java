package wn6.ammrae;

import android.app.Activity;
import android.app.Application;

import sdk.privacy.core.SdkConfig;

/**
 * Stand-in for the closed privacy/consent SDK's entry point (its names are obfuscated in the
 * app): it keeps the configuration it is started with.
 */
public final class z7smr {

    private static SdkConfig config;

    private z7smr() {
    }

    public static void ezdes7(Application application, SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    /** Asked from a screen (the about page's action link); the stand-in has no newer version to offer. */
    public static void wwaszwtn(Activity activity) {
    }
}
