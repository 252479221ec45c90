/*
 * Answers two questions about another app: whether it is installed, through PackageHelper, and
 * whether it is enabled, through its ApplicationInfo. A null context gives false for both.
 */
package sdk.core.main.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

/**
 * Whether another app is installed, and enabled, on this device.
 */
public class PackageInfoCache {

	public static boolean isAppInstalled(Context context, String packageName) {
		return context != null && PackageHelper.isPackageInstalled(context, packageName);
	}

	public static boolean isAppEnabled(Context context, String packageName) {
		ApplicationInfo info = applicationInfo(context, packageName);
		return info != null && info.enabled;
	}

	private static ApplicationInfo applicationInfo(Context context, String packageName) {
		// An empty package name returns null without asking the package manager.
		if (context == null || TextUtils.isEmpty(packageName)) {
			return null;
		}
		try {
			// For a package that is not installed, getApplicationInfo throws
			// NameNotFoundException, and the catch turns that into null and so false.
			return context.getPackageManager().getApplicationInfo(packageName, 0);
		} catch (Exception e) {
			return null;
		}
	}
}
