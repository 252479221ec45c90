package remoteconfig.settings;

import android.app.Application;

import platform.remoteconfig.ConfigSourceBase;

/**
 * Stand-in for the closed remote-config SDK: it creates the app's config source.
 */
public final class ConfigManager {

    private static ConfigSourceBase source;

    private ConfigManager() {
    }

    public static void initialize(Application application, Class<? extends ConfigSourceBase> sourceClass) {
        try {
            source = sourceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
