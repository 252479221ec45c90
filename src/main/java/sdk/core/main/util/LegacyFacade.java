package sdk.core.main.util;

import android.content.Context;

@Deprecated
public class LegacyFacade {

	public static boolean launchActivity(
			Context context, String data, boolean newTask, int flags, int requestCode) {
		return AppLauncher.launchActivity(context, data, newTask, flags, requestCode);
	}
	
	public static boolean isValid(String path) {
		return AppLauncher.isDeepLinkUri(path);
	}

}
