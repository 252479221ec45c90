/*
 * Turns a link text into an intent with the intent URI scheme. It then either checks that the
 * intent opens an activity of this app's own package, or starts it limited to that package. Both
 * paths go through parse, so an empty or unparsable link yields false instead of throwing.
 */
package sdk.core.main.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

/**
 * Opens the app's own screens from a link: a link is the app's when its intent resolves to an
 * activity of this package.
 */
public class AppLauncher {

	public static boolean isDeepLinkUri(String path) {
		Context context = app.sdk.core.SdkFacade.getContext();
		Intent intent = parse(path);
		if (context == null || intent == null) {
			return false;
		}
		// With flags 0 Android resolves to whichever activity would handle the link, and the
		// package comparison below rejects one that belongs to another app.
		ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
		return info != null && info.activityInfo != null
				&& context.getPackageName().equals(info.activityInfo.packageName);
	}

	public static boolean launchActivity(
			Context context, String data, boolean newTask, int enterAnim, int exitAnim) {
		Intent intent = parse(data);
		if (intent == null) {
			return false;
		}
		intent.setPackage(context.getPackageName());
		// A context that is not an activity has no task to start into, so Android needs the
		// new-task flag there.
		if (newTask || !(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			return false;
		}
		// Transition overrides apply only to an activity, and run only after the start succeeded.
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(enterAnim, exitAnim);
		}
		return true;
	}

	private static Intent parse(String data) {
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		try {
			return Intent.parseUri(data, Intent.URI_INTENT_SCHEME);
		} catch (Exception e) {
			return null;
		}
	}
}
