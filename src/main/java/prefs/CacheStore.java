/*
 * Stores longs by key in a private preferences file, through the single INSTANCE. Each call opens
 * the file from the context it is given.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The times at which cached data was saved, by cache key.
 */
public final class CacheStore {
    public static final CacheStore INSTANCE = new CacheStore();

    private CacheStore() {
    }

    private static SharedPreferences prefs(Context context) {
        // The file is named after this class's full name, so renaming or moving the class starts a
        // new, empty file.
        return context.getSharedPreferences(CacheStore.class.getName(), Context.MODE_PRIVATE);
    }

    public long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public void putLong(Context context, String key, long value) {
        // apply writes to disk asynchronously, but a getLong right after it already sees the new
        // value in memory.
        prefs(context).edit().putLong(key, value).apply();
    }
}
