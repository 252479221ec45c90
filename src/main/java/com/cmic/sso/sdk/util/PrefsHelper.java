/*
 * Stores and reads SharedPreferences values under hashed key names, keeping the application
 * context in a static field that every other method reads. init must run before any other call,
 * because each method opens its preferences through getContext and would fail on a null context.
 * Methods without a file argument all use one default preferences file named by StringDecoder,
 * while the ...From variants and edit(String) take the file name from the caller. Each key name is
 * passed through HashUtil.hashString before use, so a value is found again only by a lookup that
 * hashes the same name the same way.
 */
package com.cmic.sso.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import framework.core.app.impl.StringDecoder;

public class PrefsHelper {

    /**
     * Set by init and null until then; held statically, which is what the lint suppression covers.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    /**
     * Keeps the application context rather than ctx itself, so an Activity passed here is not held
     * beyond its own lifetime.
     */
    public static void init(Context ctx) {
        appContext = ctx.getApplicationContext();
    }


    /**
     * apply updates the in-memory preferences at once and writes to disk later, so a getLong in
     * the same process sees the new value immediately.
     */
    public static void putLong(String prefsKey, long value) {
        SharedPreferences prefs = getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = HashUtil.hashString(prefsKey);
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Only keyName is hashed; prefsKey is used as the file name exactly as given, so this reads a
     * different file from getLong.
     */
    public static long getLongFrom(String prefsKey, String keyName, long defVal) {
        SharedPreferences prefs = getContext().getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
        String key = HashUtil.hashString(keyName);
        return prefs.getLong(key, defVal);
    }

    /**
     * Returns defVal when the hashed key is absent from the default file.
     */
    public static long getLong(String keyName, long defVal) {
        SharedPreferences prefs = getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = HashUtil.hashString(keyName);
        return prefs.getLong(key, defVal);
    }

    public static void putString(String keyName, String value) {
        SharedPreferences prefs = getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = HashUtil.hashString(keyName);
        prefs.edit().putString(key, value).apply();
    }

    public static String getStringFrom(String prefsKey, String keyName, String defVal) {
        SharedPreferences prefs = getContext().getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
        String key = HashUtil.hashString(keyName);
        return prefs.getString(key, defVal);
    }

    public static String getString(String keyName, String defVal) {
        SharedPreferences prefs = getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = HashUtil.hashString(keyName);
        return prefs.getString(key, defVal);
    }




    public static void putBoolean(String keyName, boolean value) {
        SharedPreferences prefs = getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = HashUtil.hashString(keyName);
        prefs.edit().putBoolean(key, value).apply();
    }


    public static int getIntFrom(String prefsKey, String keyName, int defVal) {
        SharedPreferences prefs = getContext().getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
        String key = HashUtil.hashString(keyName);
        return prefs.getInt(key, defVal);
    }

    public static int getInt(String keyName, int defVal) {
        SharedPreferences prefs = getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = HashUtil.hashString(keyName);
        return prefs.getInt(key, defVal);
    }

    /**
     * Edits made through the returned editor are stored under hashed keys in the file named
     * prefsKey, and nothing is written until commit or apply is called on it.
     */
    public static SharedPreferences.Editor edit(String prefsKey) {
        return new PrefsEditor(prefsKey);
    }

    /**
     * Same as edit(String) but bound to the default file used by the static put and get methods.
     */
    public static SharedPreferences.Editor beginEdit() {
        return new PrefsEditor();
    }

    /**
     * Removing a name that was never stored leaves the file unchanged.
     */
    public static void remove(String keyName) {
        SharedPreferences prefs = getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String key = HashUtil.hashString(keyName);
        prefs.edit().remove(key).apply();
    }


    /**
     * Hashes each key before forwarding to a platform editor, so batched edits land on the same
     * keys as the static methods. Every put and remove returns this wrapper rather than the
     * delegate, so chained calls keep hashing their keys.
     */
    public static class PrefsEditor implements SharedPreferences.Editor {
        public SharedPreferences.Editor delegate;

        /**
         * Requires init to have run, since getContext is read here.
         */
        @SuppressLint("CommitPrefEdits")
        public PrefsEditor() {
            delegate = getContext()
                    .getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).edit();
        }

        @SuppressLint("CommitPrefEdits")
        public PrefsEditor(String key) {
            delegate = getContext()
                    .getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        }

        private String toKey(String name) {
            return HashUtil.hashString(name);
        }

        @Override
        public SharedPreferences.Editor putString(String key, String value) {
            delegate.putString(toKey(key), value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
            delegate.putStringSet(toKey(key), values);
            return this;
        }

        @Override
        public SharedPreferences.Editor putInt(String key, int value) {
            delegate.putInt(toKey(key), value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putLong(String key, long value) {
            delegate.putLong(toKey(key), value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putFloat(String key, float value) {
            delegate.putFloat(toKey(key), value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putBoolean(String key, boolean value) {
            delegate.putBoolean(toKey(key), value);
            return this;
        }

        @Override
        public SharedPreferences.Editor remove(String key) {
            delegate.remove(toKey(key));
            return this;
        }

        /**
         * Needs no hashing because it drops every key in the file, including keys written by other
         * code.
         */
        @Override
        public SharedPreferences.Editor clear() {
            delegate.clear();
            return this;
        }

        /**
         * Synchronous write that returns whether it succeeded, unlike apply.
         */
        @Override
        public boolean commit() {
            return delegate.commit();
        }

        @Override
        public void apply() {
            delegate.apply();
        }
    }
}
