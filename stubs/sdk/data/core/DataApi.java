package sdk.data.core;

import android.app.Application;

/**
 * Stand-in for the closed data-report SDK: it creates the app's address configuration.
 */
public final class DataApi {

    private static DataUrlConfig urlConfig;

    private DataApi() {
    }

    public static void init(Application application, Class<? extends DataUrlConfig> configClass) {
        try {
            urlConfig = configClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
