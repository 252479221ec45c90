package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The local preference files behind the shared store.
 */
public final class RoundRectDrawable {

    public static SharedPreferences getPrefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}
