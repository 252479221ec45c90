/*
 * Wraps SharedPreferences reads and writes under decoded file and key names. It stores generic
 * long, int and string values, a counter, a flag, the saved crash and exception ids, and the
 * cleanup cutoff that CacheDirs.trimOldFiles reads. Mode 0 is the same value as
 * Context.MODE_PRIVATE. Methods using commit write synchronously and ignore its result, while
 * apply writes in the background.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import framework.core.app.impl.StringDecoder;

public final class PrefsStore {


    public static void putLongValue(Context context, String key, long value) {
        context.getSharedPreferences(StringDecoder.decode(""), 0).edit()
                .putLong(key, value)
                .apply();
    }

    public static long getLongValue(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(StringDecoder.decode(""), 0)
                .getLong(key, defaultValue);
    }

    public static String getStringValue(Context context, String key) {
        return context.getSharedPreferences(StringDecoder.decode(""), 0).getString(key, null);
    }

    /**
     * With no stored value the default 0 makes the first call store 1.
     */
    public static void incrementCounter(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), 0);
        int nextCount = prefs.getInt(StringDecoder.decode(""), 0) + 1;
        prefs.edit()
                .putInt(StringDecoder.decode(""), nextCount).apply();

    }

    public static int getCounter(Context context) {
        return context.getSharedPreferences(StringDecoder.decode(""), 0).getInt(StringDecoder.decode(""), 0);
    }

    @SuppressLint("ApplySharedPref")
    public static void saveLong(Context context,  long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).edit();
        editor.putLong(StringDecoder.decode(""), value);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setFlag(Context context, boolean yes) {
        context.getSharedPreferences(StringDecoder.decode(""), 0).edit()
                .putBoolean(StringDecoder.decode(""), yes)
                .commit();
    }

    public static void putIntValue(Context context, String key, int value) {
        context.getSharedPreferences(StringDecoder.decode(""), 0).edit()
                .putInt(key, value)
                .apply();
    }

    public static int getIntValue(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(StringDecoder.decode(""), 0).getInt(key, defaultValue);
    }

    /**
     * Removes a single decoded key, not the whole preferences file.
     */
    public static void clearPrefs(Context context) {
        context.getSharedPreferences(StringDecoder.decode(""), 0).edit()
                .remove(StringDecoder.decode(""))
                .apply();
    }

    public static boolean isEnabled(Context context) {
        return true;
    }

    /**
     * Saves and returns true when no crash id is stored yet or the stored exception id differs.
     * Only the exception id is compared, so a new crash id with the same exception id returns
     * false and writes nothing.
     */
    public static boolean saveIfChanged(Context context, String newCrashId, int newExceptionId) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), 0);
        SharedPreferences.Editor editor = prefs.edit();
        boolean shouldSave = false;
        String prevCrashId = prefs.getString(StringDecoder.decode(""), null);
        if (TextUtils.isEmpty(prevCrashId)) {
            shouldSave = true;
            editor
                    .putString(StringDecoder.decode(""), newCrashId)
                    .putInt(StringDecoder.decode(""), newExceptionId);
        } else {
            // Falls back to -1 when no exception id was stored. With a stored 7 and a new 9, the
            // new pair is saved and 7 and the old crash id are copied into separate keys.
            int prevExceptionId = prefs.getInt(StringDecoder.decode(""), -1);
            if (newExceptionId != prevExceptionId) {
                shouldSave = true;
                editor
                        .putString(StringDecoder.decode(""), newCrashId)
                        .putInt(StringDecoder.decode(""), newExceptionId)
                        .putString(StringDecoder.decode(""), prevCrashId)
                        .putInt(StringDecoder.decode(""), prevExceptionId);
            }
        }
        editor.apply();
        return shouldSave;
    }

    /**
     * Returns 0 when unset, which trimOldFiles treats as no cutoff.
     */
    public static long getTimestamp(Context context) {
        return getLongValue(context, StringDecoder.decode(""), 0);
    }

    /**
     * Uses a synchronous commit so the cutoff is persisted before the caller continues.
     */
    public static void setTimestamp(Context context, long timestamp) {
        SharedPreferences.Editor editor = context.getSharedPreferences(StringDecoder.decode(""),  0).edit();
        editor.putLong(StringDecoder.decode(""), timestamp);
        editor.commit();
    }

}
