/*
 * Keeps three static lookup tables that the static initializer fills through register: key to
 * Entry, tag to code, and tag to key. Several registrations share a code, such as 11, 23, 24 and
 * 31, so a code can belong to more than one tag. The class also builds a path under the external
 * storage directory. It offers a close helper that prints IO failures instead of throwing them.
 */
package app.downloads.core;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;

import framework.core.app.impl.StringDecoder;

public class StorageCodes {
	
	/**
	 * Each call writes all three maps, and a repeated key or tag overwrites the earlier value, so
	 * the last registration wins.
	 */
	public static void register(String key, int code, String tag) {
		entriesByKey.put(key, new Entry(code, tag));
		codeByName.put(tag, code);
		nameByKey.put(tag, key);
	}
	
	/**
	 * These fields must stay above the static block, because Java runs static initializers in
	 * textual order; if the block came first, register would meet null maps.
	 */
	public static HashMap<String, Entry> entriesByKey = new HashMap<String, Entry>();
	public static HashMap<String, Integer> codeByName = new HashMap<String, Integer>();
	public static HashMap<String, String> nameByKey = new HashMap<String, String>();
	
	static public String getStorageDir(Context context) {
		// Appends a decoded piece to the absolute external storage path; the context argument is
		// not read.
		String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + StringDecoder.decode("");
		return dir;
	}
	
	static {
		register(StringDecoder.decode(""), 0, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 1, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 2, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 3, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 4, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 5, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 6, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 7, StringDecoder.decode(""));
		
		register(StringDecoder.decode(""), 11, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 11, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 11, StringDecoder.decode(""));
		
		register(StringDecoder.decode(""), 12, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 13, StringDecoder.decode(""));

		register(StringDecoder.decode(""), 21, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 22, StringDecoder.decode(""));
		
		register(StringDecoder.decode(""), 23, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 23, StringDecoder.decode(""));
		
		register(StringDecoder.decode(""), 24, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 24, StringDecoder.decode(""));
		
		register(StringDecoder.decode(""), 25, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 26, StringDecoder.decode(""));
		
		register(StringDecoder.decode(""), 31, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 31, StringDecoder.decode(""));
		
		register(StringDecoder.decode(""), 32, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 33, StringDecoder.decode(""));

		register(StringDecoder.decode(""), 34, StringDecoder.decode(""));

		register(StringDecoder.decode(""), 35, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 36, StringDecoder.decode(""));

		register(StringDecoder.decode(""), 41, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 42, StringDecoder.decode(""));
		register(StringDecoder.decode(""), 43, StringDecoder.decode(""));

		// builds a comma-separated key list; the result is not used
		StringBuilder sb = new StringBuilder();
		// HashMap iteration order is unspecified, so the keys can appear in a different order from
		// their registration.
		for (String key : entriesByKey.keySet()) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(key);
		}
		sb.toString();
		
	}
	
	static public void closeQuietly(Closeable c) {
		// A null argument is ignored.
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// Only IOException is caught and printed; a runtime exception thrown by close
				// still propagates to the caller.
				e.printStackTrace();
			}
		}
	}

	public static class Entry {

		public Entry(int code, String tag) {
		}
		
	}
	
}
