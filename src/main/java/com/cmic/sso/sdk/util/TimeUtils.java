/*
 * Formats the current time, or a given epoch-millisecond timestamp, with SimpleDateFormat patterns
 * from decoded strings in the default locale and time zone. A new formatter is made on every call,
 * so no formatter is shared between threads.
 */
package com.cmic.sso.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import framework.core.app.impl.StringDecoder;

public class TimeUtils {
	
	public static String getCurrentTime(){
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
		return format.format(date);
	}

	public static String formatTime(long timeStamp){
		Date date = new Date(timeStamp);
		SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
		return format.format(date);
	}
}
