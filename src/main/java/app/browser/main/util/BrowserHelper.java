package app.browser.main.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import sdk.core.main.util.PackageInfoCache;

import java.util.Locale;

import framework.core.app.impl.StringDecoder;

public class BrowserHelper {
    // Tries the preferred package first and falls back to any handler for the URL.
    public static boolean openUrlPreferring(Context context, String url, String preferredPackage) {
        boolean success = false;
        if (PackageInfoCache.isAppEnabled(context, preferredPackage)) {
            success = openUrl(context, url, preferredPackage);
        }
        if (!success) {
            success = openUrl(context, url, "");
        }
        return success;
    }

    public static boolean openUrl(Context context, String url, String packageName) {
        try {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.parse(url));
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // Replaces the user agent on API 15 for a specific device model.
    public static void fixUserAgent(WebSettings settings) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && Build.MODEL.contains(StringDecoder.decode(""))) {
            String name = StringDecoder.decode("");
            String code = StringDecoder.decode("");
            String version = Build.VERSION.RELEASE;
            String language = Locale.getDefault().getLanguage();
            String ua = StringDecoder.decode("")
                    + version + StringDecoder.decode("")
                    + language + StringDecoder.decode("")
                    + StringDecoder.decode("");
            settings.setUserAgentString(ua);
        }
    }
}
