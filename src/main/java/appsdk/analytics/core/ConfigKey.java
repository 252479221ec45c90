package appsdk.analytics.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The switches of the analytics reporting, each with its default value.
 */
public enum ConfigKey {
    CODE_REPORT(1);

    public static final Map<Integer, Long> overrides = new ConcurrentHashMap<>();

    public final long defaultValue;

    ConfigKey(long defaultValue) {
        this.defaultValue = defaultValue;
    }

    public long defaultValue() {
        return defaultValue;
    }

    /** The value of the key with this ordinal: the remote one if set, else its default. */
    public static long valueFor(int ordinal) {
        Long value = overrides.get(ordinal);
        return value != null ? value : values()[ordinal].defaultValue;
    }
}
