/*
 * Holds preference file and key names and typed read and write helpers over SharedPreferences.
 * Each helper opens the named file in private mode on every call, so the file argument picks the
 * store, and one key in two files holds two separate values. Writes use apply, which updates
 * memory at once and saves to disk in the background.
 */
package sdk.feature.core.common.storage;

import android.content.Context;

/**
 * The SDK's preference files: VIP status and expiry, the login SDK's last error, version and time stamps.
 */
public final class Prefs {
    public static final String FILE_NAME = "vip_state";
    public static final String VIP_STATUS_KEY = "vip_status";
    public static final String EXPIRE_KEY = "vip_expire";
    public static final String PREF_NAME = "login_sdk";
    public static final String KEY_LAST_ERROR = "last_error";
    public static final String KEY_FLAGS = "login_sdk_stats";
    public static final String KEY_VERSION = "version";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_VALUE = "value";

    private Prefs() {
    }

    /**
     * SharedPreferences throws ClassCastException when a key written as one type is read as
     * another, so each key must keep one type across every call.
     */
    public static void putInt(String file, Context context, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void putLong(String file, Context context, String key, long value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    /**
     * The default is returned only when the key is absent from that file.
     */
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

    /**
     * Stores the text under KEY_VALUE in whichever file is named.
     */
    public static void putValue(String file, Context context, String value) {
        putString(file, context, KEY_VALUE, value);
    }
}
