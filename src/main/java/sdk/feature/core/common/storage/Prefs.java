package sdk.feature.core.common.storage;

import android.content.Context;

import framework.core.app.impl.StringDecoder;

/**
 * The SDK's preference files: VIP status and expiry, the login SDK's last error, version and time stamps.
 */
public final class Prefs {
    public static final String FILE_NAME = StringDecoder.decode("");
    public static final String VIP_STATUS_KEY = StringDecoder.decode("");
    public static final String EXPIRE_KEY = StringDecoder.decode("");
    public static final String PREF_NAME = StringDecoder.decode("");
    public static final String KEY_LAST_ERROR = StringDecoder.decode("");
    public static final String KEY_FLAGS = StringDecoder.decode("");
    public static final String KEY_VERSION = StringDecoder.decode("");
    public static final String KEY_TIMESTAMP = StringDecoder.decode("");

    private Prefs() {
    }

    public static void putInt(String file, Context context, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void putLong(String file, Context context, String key, long value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static int getInt(String file, Context context, String key, int defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static long getLong(String file, Context context, String key, long defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void putString(String file, Context context, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(String file, Context context, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putValue(String file, Context context, String value) {
        putString(file, context, StringDecoder.decode(""), value);
    }
}
