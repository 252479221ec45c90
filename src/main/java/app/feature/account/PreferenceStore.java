/*
 * Reads and writes one integer count in the given SharedPreferences under a key taken from
 * StringDecoder.decode, and reads 0 when nothing is stored; writes use apply, so the new value is
 * in memory at once and reaches disk later.
 */
package app.feature.account;

import android.content.SharedPreferences;

import framework.core.app.impl.StringDecoder;

public class PreferenceStore {
    public SharedPreferences preferences;

    public PreferenceStore(SharedPreferences prefs) {
        this.preferences = prefs;
    }

    public int getCount() {
        return this.preferences.getInt(StringDecoder.decode(""), 0);
    }

    public void setCount(int count) {
        this.preferences.edit().putInt(StringDecoder.decode(""), count).apply();
    }
}
