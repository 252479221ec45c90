/*
 * Supplies download tuning values for a Context. Each getter reads the RemoteConfig held by
 * AppState and uses a fixed fallback when no config is loaded. Time values are stored in seconds
 * and returned in milliseconds. Retry count and level are range-checked before use. The four
 * suffix helpers build strings by appending decoded pieces to the caller's key.
 */
package app.downloads.core;

import android.content.Context;

import framework.core.app.impl.StringDecoder;

public class ConfigValues {

	/**
	 * Set to 3 in the static initializer; getRetryCount returns it whenever the config value is
	 * missing or outside its accepted range.
	 */
	public static int defaultRetryCount;
	
	static {
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		
		defaultRetryCount = 3;
	}
	
	public static int sizeLimit = 30;
	
	public static int getSizeLimit() {
		return sizeLimit;
	}
	
	/**
	 * Appends three decoded pieces to key in order, as the three methods below also do; a null key
	 * becomes the text "null" under Java string concatenation.
	 */
	public final static String appendSuffixOne(String key) {
		return key + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("");
	}
	
	public final static String appendSuffixTwo(String key) {
		return key + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("");
	}
	
	public final static String appendSuffixThree(String key) {
		return key + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("");
	}
	
	public final static String appendSuffixFour(String key) {
		return key + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("");
	}
	
	public static int getIntervalMillis(Context context) {
		RemoteConfig config = AppState.getInstance(context).getRemoteConfig();
		if (config != null) {
			// Converts seconds to milliseconds, so 30 becomes 30000; the int multiply wraps around
			// for values above about 2,147,483 seconds.
			return config.intervalSeconds * 1000;
		}
		// Without a config the result is 60 seconds.
		return 60 * 1000;
	}
	
	public static int getTimeoutMillis(Context context) {
		RemoteConfig config = AppState.getInstance(context).getRemoteConfig();
		if (config != null) {
			return config.timeoutSeconds * 1000;
		}
		return 60 * 1000;
	}
	
	public static int getReadTimeoutMillis(Context context) {
		RemoteConfig config = AppState.getInstance(context).getRemoteConfig();
		if (config != null) {
			return config.readTimeoutSeconds * 1000;
		}
		return 60 * 1000;
	}
	
	public static int getMaxRetries(Context context) {
		RemoteConfig config = AppState.getInstance(context).getRemoteConfig();
		if (config != null) {
			return config.maxRetries;
		}
		return 10;
	}
	
	public static int getRetryCount(Context context) {
		RemoteConfig config = AppState.getInstance(context).getRemoteConfig();
		if (config != null) {
			int count = config.retryCount;
			// Only 1 to 60 inclusive are accepted; 0, negatives or 61 fall through to
			// defaultRetryCount, which is 3.
			if (count <= 60 && count > 0) {
				return count;
			}
		}
		return defaultRetryCount;
	}
	
	public static int getLevel(Context context) {
		RemoteConfig config = AppState.getInstance(context).getRemoteConfig();
		if (config != null) {
			int level = config.level;
			// levels above 6 fall back to the default
			if (level <= 6) {
				// Only the upper bound is checked, so a negative level such as -2 is returned
				// unchanged.
				return level;
			}
		}
		return 1;
	}
}
