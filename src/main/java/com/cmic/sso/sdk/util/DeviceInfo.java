/*
 * Reads device and network facts for the SDK: OS version, brand, model, SIM state, a manufacturer
 * match, timestamps and a network type code. getNetworkType is the main path. It inspects the
 * active network and, for type 1, checks a permission and calls isMobileDataEnabled, which
 * reflects into ConnectivityManager only when SimOperatorInfo reports an operator code. Date and
 * time strings come from TimeUtils.
 */
package com.cmic.sso.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

import framework.core.app.impl.StringDecoder;

public class DeviceInfo {

	public static String getOsVersion() {
		return StringDecoder.decode("") + Build.VERSION.RELEASE;
	}

	/**
	 * Returns "" when there is no manager or no active network; it can return null when the active
	 * network has no extra info.
	 */
	public static String getActiveNetworkExtraInfo(Context context) {
		String extrainfo = "";
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(StringDecoder.decode(""));
		NetworkInfo activeNetInfo = null;

		if (connectivityManager != null) {
			activeNetInfo = connectivityManager.getActiveNetworkInfo();
		}
		if (activeNetInfo != null) {
			extrainfo = activeNetInfo.getExtraInfo();
		}
		return extrainfo;
	}

	/**
	 * Calls a no-argument declared ConnectivityManager method, named by a decoded string, through
	 * reflection and unboxes its Boolean result. It is skipped, leaving false, when there is no
	 * operator code. Any failure, such as a missing method or a null result, is logged and returns
	 * false.
	 */
	public static boolean isMobileDataEnabled(Context paramContext,
			ConnectivityManager paramConnectivityManager) {
		boolean flag = false;
		try {
			if (!TextUtils.isEmpty(SimOperatorInfo.getInstance(paramContext).getOperatorCode(false))) {
				Method localMethod = ConnectivityManager.class
						.getDeclaredMethod(StringDecoder.decode(""));
				localMethod.setAccessible(true);
				flag = (Boolean) localMethod.invoke(paramConnectivityManager);
				DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + flag);
			}
		} catch (Exception localException) {
			DebugLog.logError(StringDecoder.decode(""),StringDecoder.decode(""));
			localException.printStackTrace();
			return false;
		}
		return flag;
	}

	/**
	 * Result codes: 0 for no network, an unavailable network, an unhandled type or any exception;
	 * 1 for type 0 (TYPE_MOBILE); 2 for type 1 (TYPE_WIFI) without the permission or mobile data;
	 * 3 for type 1 with both.
	 */
	public static int getNetworkType(Context paramContext) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) paramContext
					.getApplicationContext().getSystemService(
							StringDecoder.decode(""));
			NetworkInfo localNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if ((localNetworkInfo == null) || (!localNetworkInfo.isAvailable())) {
				return 0;
			}
			int type = localNetworkInfo.getType();
			if (type == 1) {
				DebugLog.logDebug(StringDecoder.decode(""),StringDecoder.decode(""));
				boolean bool = PermissionUtils.hasPermission(paramContext, StringDecoder.decode(""));
				DebugLog.logError(StringDecoder.decode(""),  StringDecoder.decode("") + bool);
				// isMobileDataEnabled runs only when the permission check passed, because of
				// short-circuit evaluation.
				if ((bool) && (isMobileDataEnabled(paramContext, connectivityManager))) {
					DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
					return 3;
				} else {
					return 2;
				}
			} else if (type == 0) {
				DebugLog.logDebug(StringDecoder.decode(""),StringDecoder.decode(""));
				return 1;
			}
		} catch (Exception localException) {
			return 0;
		}
		return 0;
	}

	public static String getBrand() {
		String brand = "";
		try {
			brand = android.os.Build.BRAND;
		} catch (Exception e) {
		}

		return brand;
	}

	public static String getModel() {
		String model = "";
		try {
			model = android.os.Build.MODEL;
		} catch (Exception e) {
		}

		return model;
	}

	/**
	 * Returns true when the manager is missing or the state is anything but SIM_STATE_ABSENT, so
	 * unknown or locked states count as having a SIM.
	 */
	public static boolean hasSim(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
		if (tm == null || TelephonyManager.SIM_STATE_ABSENT != tm.getSimState()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Case-insensitive comparison of Build.MANUFACTURER with a decoded name; the manufacturer is
	 * logged first.
	 */
	public static boolean isManufacturerMatch() {
		String manufacturer = Build.MANUFACTURER;
		DebugLog.logError(StringDecoder.decode(""), manufacturer);
		return StringDecoder.decode("").equalsIgnoreCase(manufacturer);
	}

	public static String getTimestamp() {
		return "" + System.currentTimeMillis();
	}

	public static String getDate() {
		return TimeUtils.formatTime(System.currentTimeMillis());
	}

	public static String getLocalTime() {
		return TimeUtils.getCurrentTime();
	}

	public static boolean isLegacyAndroid() {
		// API level 28 is Android 9, so this is true for Android 9 and older.
		return Build.VERSION.SDK_INT <= 28;
	}

}
