/*
 * Builds a process-wide string-to-string table once, when the class is first initialized, by
 * passing literal pairs through StringDecoder.decode. Callers reach the same HashMap through the
 * public field or getMap, read an enabled flag that starts true through isEnabled, and get a fixed
 * number from getVersion.
 */
package app.core.strings.mapping;

import java.util.HashMap;
import java.util.Map;

import framework.core.app.impl.StringDecoder;

public class StringMappings {
	/**
	 * Final fixes only the reference; the entries stay mutable, and getMap hands out this same
	 * instance, so any caller's change is seen by all.
	 */
	public final static Map<String, String> map = new HashMap<>();
    /**
     * Public and non-final, so any code may change it; isEnabled just reports its current value.
     */
    public static boolean enabled = true;
	
    public static boolean isEnabled() {
    	return enabled;
    }

    public static Map<String, String> getMap() {
    	return map;
    }

    /**
     * Returns the constant 2; nothing here ties it to the table's contents.
     */
    public static int getVersion() {
    	return 2;
    }

	// Fills the table with decoded key/value pairs.
	static {
		// Runs once during class initialization, before any static member can be used; if decode
		// throws, initialization fails with ExceptionInInitializerError. With put, a repeated key
		// keeps the later value.
		map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
		map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
		map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
		map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
		map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
		map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
		map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
		map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
		map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
		map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
		map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
		map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
		map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
		map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
		map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
		map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
        map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
        map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
        map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
        map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
        map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
        map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
        map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
        map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
        map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
        map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
        map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
        map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
        map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
        map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
        map.put(StringDecoder.decode( ""), StringDecoder.decode( ""));
    }
}
