package platform.remoteconfig;

/**
 * Stand-in for the closed remote-config SDK's source of values, filled in by the app.
 */
public abstract class ConfigSourceBase {

    public abstract int getInt(String key, int defaultValue);

    public abstract long getLong(String key, long defaultValue);

    public abstract String getString(String key, String defaultValue);

    public abstract String getEndpoint();

    public abstract String getToken();

    public abstract String getRegion();
}
