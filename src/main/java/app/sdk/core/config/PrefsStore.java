package app.sdk.core.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in user's token for the app's requests.
 */
public final class PrefsStore {
    private static final PrefsStore INSTANCE = new PrefsStore();

    private PrefsStore() {
    }

    public static PrefsStore getInstance() {
        return INSTANCE;
    }

    public String getToken(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public void saveToken(Context context, String key, String token) {
        prefs(context).edit().putString(key, token).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PrefsStore.class.getName(), Context.MODE_PRIVATE);
    }
}
