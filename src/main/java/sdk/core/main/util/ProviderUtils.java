package sdk.core.main.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

public class ProviderUtils {

	public static final String authority = framework.core.app.impl.StringDecoder.decode("");
	public static final String pathSegment;
	public static int providerStatus;
	
	public static class Prefs {
		public static SharedPreferences getPreferences(Context context) {
			String preferenceName =
			    framework.core.app.impl.StringDecoder.decode("");
			Context applicationContext = context.getApplicationContext();
			if (applicationContext != null) {
		    	context = applicationContext;
		    }
		    int preferenceMode = Context.MODE_MULTI_PROCESS;
			SharedPreferences preferences = context.getSharedPreferences(preferenceName, preferenceMode);
		    return preferences;
		}
		
		public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		  String string = getString(context, key, String.valueOf(defaultValue));
		  boolean result = false;
		  try {
		    result = Boolean.valueOf(string);
		  } catch(Exception exception) {}
		  return result;
		}
	
		public static String getString(Context context, String key, String defaultValue) {
	    	SharedPreferences preferences = getPreferences(context);
	    	String result = preferences.getString(key, defaultValue);
	    	return result;
		}
	}

	static {
		// Decoded values not kept here
		framework.core.app.impl.StringDecoder.decode("");
		framework.core.app.impl.StringDecoder.decode("");
		framework.core.app.impl.StringDecoder.decode("");
		framework.core.app.impl.StringDecoder.decode("");
		framework.core.app.impl.StringDecoder.decode("");
		framework.core.app.impl.StringDecoder.decode("");
		framework.core.app.impl.StringDecoder.decode("");
		framework.core.app.impl.StringDecoder.decode("");
		pathSegment = framework.core.app.impl.StringDecoder.decode("");
		framework.core.app.impl.StringDecoder.decode("");
		providerStatus = 0;
	}
	
	public static final String buildProviderUri(Context context, String segment) {
		StringBuilder builder = new StringBuilder();
		String prefix = framework.core.app.impl.StringDecoder.decode("");
		builder.append(prefix);

		String fullAuthority = getAuthority(context);
		builder.append(fullAuthority);
		
		String separator = framework.core.app.impl.StringDecoder.decode("");
		builder.append(separator);
		
		builder.append(segment);
		
		String suffix = framework.core.app.impl.StringDecoder.decode("");
		builder.append(suffix);
		
		String uri = builder.toString();
		return uri;
	}

	public static final String getAuthority(Context context) {
		StringBuilder builder = new StringBuilder();
		String prefix = framework.core.app.impl.StringDecoder.decode("");
		builder.append(prefix);
		String packageName = context.getPackageName();
		builder.append(packageName);
		String authority = builder.toString();
		return authority;
	}
	
	// Status: 0 = not yet queried, 1 = provider answered, 2 = no cursor returned
	public static boolean isProviderAvailable(Context context) {
		int status = providerStatus;
		if (status != 0) {
			return status == 1;
		}
		Uri uri = Uri.parse(buildProviderUri(context, pathSegment)
				+ framework.core.app.impl.StringDecoder.decode("")
				+ authority
				+ framework.core.app.impl.StringDecoder.decode(""));
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, null, null, null, null);
			providerStatus = cursor != null ? 1 : 2;
		} catch (Exception exception) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return providerStatus == 1;
	}
	
}
