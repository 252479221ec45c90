/*
 * Reads and writes string settings in one private SharedPreferences file named after the package
 * plus "_downloads". putString saves with apply, so the disk write happens in the background.
 */
package app.downloads.core;

import android.content.Context;

public class PrefsStore {

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(context.getPackageName() + "_downloads", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(context.getPackageName() + "_downloads", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
