/*
 * Serves the preference store's binder calls from SharedPreferences in the serving process,
 * picking the file named in each call through prefs. Reads return the stored value or the caller's
 * default. Every write goes through an editor and commit, which is synchronous, so the change is
 * on disk before the binder call returns. getAll packs a whole file into one CursorWindow, which
 * the caller has to unmarshal back into a Bundle.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The store served to the app's processes: the preference files of the process that serves it.
 */
public final class PrefsHelper extends PrefsStore.Stub {
    /** Set where every process reads its own files directly. */
    public static boolean legacyMode;

    public final Context context;

    public PrefsHelper(Context context) {
        this.context = context;
    }

    /**
     * Every method resolves its file through this, so the choice of SharedPreferences for a file
     * name is made in RoundRectDrawable.getPrefs.
     */
    public SharedPreferences prefs(String file) {
        return RoundRectDrawable.getPrefs(context, file);
    }

    @Override
    public String getString(String file, String key, String defaultV) {
        return prefs(file).getString(key, defaultV);
    }

    @Override
    public List<String> getStringSet(String file, String key) {
        // Sets become lists to cross the binder; a missing key and an empty set both come back as
        // null, so callers can't tell them apart.
        Set<String> set = prefs(file).getStringSet(key, null);
        return set == null || set.isEmpty() ? null : new ArrayList<>(set);
    }

    @Override
    public boolean getBoolean(String file, String key, boolean defaultV) {
        return prefs(file).getBoolean(key, defaultV);
    }

    @Override
    public long getLong(String file, String key, long defaultV) {
        return prefs(file).getLong(key, defaultV);
    }

    @Override
    public int getInt(String file, String key, int defaultV) {
        return prefs(file).getInt(key, defaultV);
    }

    /** All entries of the file as a marshalled bundle in the first cell of a window. */
    @Override
    public CursorWindow getAll(String file) {
        // Copies each value by its type; a Set is cast to a set of strings and stored as a string
        // array list, and values of any other type are left out.
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ?> entry : prefs(file).getAll().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) bundle.putString(entry.getKey(), (String) value);
            else if (value instanceof Integer) bundle.putInt(entry.getKey(), (Integer) value);
            else if (value instanceof Long) bundle.putLong(entry.getKey(), (Long) value);
            else if (value instanceof Boolean) bundle.putBoolean(entry.getKey(), (Boolean) value);
            else if (value instanceof Float) bundle.putFloat(entry.getKey(), (Float) value);
            else if (value instanceof Set) bundle.putStringArrayList(entry.getKey(), new ArrayList<>((Set<String>) value));
        }
        // The bundle is marshalled into a byte array, and the parcel is recycled right after
        // because marshall returns its own array.
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        // A window of one column and one row carries the bytes as a blob in cell (0, 0); a reader
        // unmarshals that blob into a Parcel and reads the Bundle back from it.
        CursorWindow window = new CursorWindow(file);
        window.setNumColumns(1);
        window.allocRow();
        window.putBlob(bytes, 0, 0);
        return window;
    }

    @Override
    public void putBundle(String file, Bundle bundle) {
        // A null bundle changes nothing; otherwise only String, Integer, Long, Boolean and Float
        // values are written, and all of them land in one commit.
        if (bundle == null) return;
        SharedPreferences.Editor editor = prefs(file).edit();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) editor.putString(key, (String) value);
            else if (value instanceof Integer) editor.putInt(key, (Integer) value);
            else if (value instanceof Long) editor.putLong(key, (Long) value);
            else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            else if (value instanceof Float) editor.putFloat(key, (Float) value);
        }
        editor.commit();
    }

    @Override
    public void remove(String file, String key) {
        prefs(file).edit().remove(key).commit();
    }

    @Override
    public void clear(String file) {
        prefs(file).edit().clear().commit();
    }

    @Override
    public void putStringList(String file, String key, List<String> strings) {
        // A null list stores null, which SharedPreferences treats as removing the key; duplicates
        // in the list collapse into one entry of the set.
        prefs(file).edit().putStringSet(key, strings == null ? null : new HashSet<>(strings)).commit();
    }

    @Override
    public void putLong(String file, String key, long v) {
        prefs(file).edit().putLong(key, v).commit();
    }

    @Override
    public void putInt(String file, String key, int v) {
        prefs(file).edit().putInt(key, v).commit();
    }

    @Override
    public void putBoolean(String file, String key, boolean v) {
        prefs(file).edit().putBoolean(key, v).commit();
    }

    @Override
    public void putString(String file, String key, String value) {
        prefs(file).edit().putString(key, value).commit();
    }
}
