/*
 * Persists the consent flag as a boolean in one app-private SharedPreferences file. Every read and
 * write holds the same static ReentrantLock. The SharedPreferences handle is fetched once and
 * cached in a static volatile field, and later calls reuse it whatever Context they pass.
 */
package app.core.common.feature.consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import framework.core.app.impl.StringDecoder;

public final class ConsentPreferences implements ConsentStore {
    public static final ConsentPreferences instance = new ConsentPreferences();
    public static final String KEY_CONSENT;
    public static final ReentrantLock lock = new ReentrantLock();
    public static final String PREFS_NAME;
    public static volatile SharedPreferences cachedPrefs;

    static {
        PREFS_NAME = StringDecoder.decode("");
        KEY_CONSENT = StringDecoder.decode("");
    }

    @Override
    public void setConsentGiven(Context context) {
        lock.lock();
        try {
            SharedPreferences.Editor editor = instance.getPrefs(context).edit();
            editor.putBoolean(KEY_CONSENT, true);
            // apply updates the in-memory value at once and writes to disk in the background, so
            // hasConsent sees true right after this returns.
            editor.apply();
        } finally {
            lock.unlock();
        }
    }

    public final SharedPreferences getPrefs(Context context) {
        // Double-checked: the volatile field lets the unlocked check skip synchronization after
        // the first fetch, and the inner check stops two threads from both fetching. Mode 0 is
        // Context.MODE_PRIVATE.
        if (cachedPrefs == null) {
            synchronized (this) {
                if (cachedPrefs == null) {
                    cachedPrefs = context.getSharedPreferences(PREFS_NAME, 0);
                }
            }
        }
        SharedPreferences sharedPreferences = cachedPrefs;
        return sharedPreferences;
    }

    @Override
    public void clearConsent(Context context) {
        lock.lock();
        try {
            SharedPreferences.Editor editor = instance.getPrefs(context).edit();
            editor.putBoolean(KEY_CONSENT, false);
            editor.apply();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean hasConsent(Context context) {
        lock.lock();
        try {
            // A missing key reads as false, so there is no consent until setConsentGiven has run.
            return instance.getPrefs(context).getBoolean(KEY_CONSENT, false);
        } finally {
            lock.unlock();
        }
    }
}
