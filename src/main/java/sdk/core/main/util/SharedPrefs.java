/*
 * Stores and reads string and boolean values in one named preferences file opened in multi-process
 * mode. Each put opens a fresh editor and commits it synchronously.
 */
package sdk.core.main.util;

import android.content.Context;
import android.content.SharedPreferences;

import framework.core.app.impl.StringDecoder;

@Deprecated
public class SharedPrefs {
	static {
		StringDecoder.decode("");
	}

	public static void putString(Context context, String name, String value) {
		SharedPreferences mPreferences = getPrefs(context);
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString(name, value);
		// commit blocks until the value is written, and its boolean result is ignored.
		editor.commit();
	}

	public static String getString(Context context, String name, String defaultValue) {
		return getPrefs(context).getString(name, defaultValue);
	}

	public static void putBoolean(Context context, String name, boolean value) {
		SharedPreferences mPreferences = getPrefs(context);
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean(name, value);
		editor.commit();
	}

	public static SharedPreferences getPrefs(Context context) {
		// The application context is used when it is non-null, so the same file is opened whatever
		// context the caller passes. Otherwise the given context is used.
		Context appContext = context.getApplicationContext();
		if (appContext != null) {
			context = appContext;
		}
		return context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_MULTI_PROCESS);
	}

	public static boolean getBoolean(Context context, String name, boolean defaultValue) {
		return getPrefs(context).getBoolean(name, defaultValue);
	}
}
