/*
 * Gathers client and device details into a JSONObject supplied by the caller: identifiers,
 * channel, app version, model, locale, package name and timezone offset. localeString builds on
 * currentLocale. putDeviceInfo writes its keys one after another and falls back to an empty string
 * where the SDK or the package manager returns nothing.
 */
package meltazo.ezdes7.ezdes7.ezdes7.wzes;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import app.sdk.core.SdkFacade;

import meltazo.ezdes7.ezdes7.ezdes7.ShopConfig;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    public static Locale currentLocale(){
        // Locale categories exist from API 24, so the display locale is used there and the plain
        // default locale on older versions.
        if (Build.VERSION.SDK_INT >= 24) {
            return Locale.getDefault(Locale.Category.DISPLAY);
        } else {
            return Locale.getDefault();
        }
    }
    public static String localeString() {
        Locale locale = currentLocale();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (TextUtils.isEmpty(country)) {
            return language;
        } else {
            // Example: language "en" with country "US" gives "en_US", and with no country the
            // result is just "en".
            return language + "_" + country;
        }
    }
    /**
     * Fills the given object in place. A JSONException from any put leaves the keys written before
     * it in the object.
     */
    public static void putDeviceInfo(JSONObject jsonObject) throws JSONException {
        Context context = SdkFacade.getContext();
        String pkgName = context.getPackageName();
        jsonObject.put("clientId", SdkFacade.getDeviceId() != null ?
                SdkFacade.getDeviceId(): "");
        jsonObject.put("pid", ShopConfig.INSTANCE.getApiVersion());
        jsonObject.put("channelId", SdkFacade.getChannel() != null ?
                SdkFacade.getChannel() : "");
        jsonObject.put("versionCode", SdkFacade.getVersionCode());
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(pkgName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found gives an empty version name instead of failing the
            // whole call.
            versionName = "";
        }
        jsonObject.put("versionName", versionName != null ? versionName : "");
        jsonObject.put("model", Build.MODEL);
        jsonObject.put("locale", localeString());
        jsonObject.put("packageName", pkgName);
        // The raw offset is in milliseconds and ignores daylight saving. For example, UTC+8 gives
        // 28800000.
        jsonObject.put("localZone", TimeZone.getDefault().getRawOffset());
        jsonObject.put("sigHash", SdkFacade.getDeviceId());
    }
}
