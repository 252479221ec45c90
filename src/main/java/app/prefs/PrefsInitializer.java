/*
 * Exposes two static lookups that forward straight to KeyValueStore and ignore the passed Context;
 * loading the class also runs six decoder calls.
 */
package app.prefs;

import android.content.Context;

import sdk.core.engine.store.KeyValueStore;

import framework.core.app.impl.StringDecoder;

@Deprecated
public class PrefsInitializer {
    // The decoded values are not kept
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * The Context argument is unused; the id comes from KeyValueStore alone.
     */
    public static String getInstanceId(final Context c) {
        return KeyValueStore.getInstanceId();
    }

    /**
     * Returns KeyValueStore's device id; the Context argument is not read.
     */
    public static final String getPrefsSecret(final Context c) {
        return KeyValueStore.getDeviceId();
    }
}
