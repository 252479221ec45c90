package sdk.feature.core.common.storage;

import android.content.Context;

import framework.core.app.impl.StringDecoder;

/**
 * The VIP module's preference file: VIP status and expiry.
 */
public final class Prefs {
    public static final String FILE_NAME = StringDecoder.decode("");
    public static final String VIP_STATUS_KEY = StringDecoder.decode("");
    public static final String EXPIRE_KEY = StringDecoder.decode("");

    private Prefs() {
    }

    public static void putInt(String file, Context context, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void putLong(String file, Context context, String key, long value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    /** A value of another type under the key (the keys are shared) reads as the default. */
    public static int getInt(String file, Context context, String key, int defaultValue) {
        try {
            return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static long getLong(String file, Context context, String key, long defaultValue) {
        try {
            return context.getSharedPreferences(file, Context.MODE_PRIVATE).getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }
}
