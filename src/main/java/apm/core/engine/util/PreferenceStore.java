/*
 * Reads and writes longs in the private SharedPreferences file "apm_engine", reached through the
 * context SdkFacade holds; prefs() looks the file up again on each call.
 */
package apm.core.engine.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.core.SdkFacade;

/** The analytics engine's own preferences. */
public final class PreferenceStore {

    public static SharedPreferences prefs() {
        return SdkFacade.getContext().getSharedPreferences("apm_engine", Context.MODE_PRIVATE);
    }

    public static long getDefaultLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putDefaultLong(String key, long value) {
        // apply() writes to disk in the background, but getLong sees the new value at once.
        prefs().edit().putLong(key, value).apply();
    }
}
