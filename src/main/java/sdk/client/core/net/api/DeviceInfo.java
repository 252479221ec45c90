/*
 * Collects app, build, locale, model and time-zone facts from the Android context and writes them
 * into a caller's JSON object under decoded keys. DeviceInfoPayload calls addDeviceFields once for
 * each object it builds.
 */
package sdk.client.core.net.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.core.SdkFacade;
import app.prefs.PrefsInitializer;
import framework.core.app.impl.StringDecoder;
import app.base.common.service.ChannelInfoProvider;

public class DeviceInfo {
    /**
     * Joins language and country with an underscore, so "en" and "US" give "en_US", while an empty
     * country leaves just "en".
     */
    public static String getLocaleTag() {
        Locale locale = getDisplayLocale();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (!TextUtils.isEmpty(country)) {
            language = language + "_" + country;
        }
        return language;
    }

    public static void addDeviceFields(JSONObject json) throws JSONException {
        Context context = SdkFacade.getContext();
        String packageName = context.getPackageName();
        // A null value is replaced with "" because org.json removes a key when it is put with
        // null, so the key stays present.
        json.put(StringDecoder.decode(""), (PrefsInitializer.getPrefsSecret(context) != null) ? PrefsInitializer.getPrefsSecret(context) : "");
        json.put(StringDecoder.decode(""), ChannelInfoProvider.Companion.getInstance().getSdkVersion(context));
        json.put(StringDecoder.decode(""), (PrefsInitializer.getInstanceId(context) != null) ? PrefsInitializer.getInstanceId(context) : "");
        json.put(StringDecoder.decode(""), ChannelInfoProvider.Companion.getInstance().getBuildNumber(context));
        json.put(StringDecoder.decode(""), ChannelInfoProvider.Companion.getInstance().getAppVersion(context));
        json.put(StringDecoder.decode(""), Build.MODEL);
        json.put(StringDecoder.decode(""), (getLocaleTag() != null) ? getLocaleTag() : "");
        json.put(StringDecoder.decode(""), packageName);
        // getRawOffset is in milliseconds and leaves out daylight saving, so it is the zone's
        // standard offset.
        json.put(StringDecoder.decode(""), TimeZone.getDefault().getRawOffset());
    }

    public static Locale getDisplayLocale() {
        // From API 24 it uses the display-category locale; earlier versions only have the single
        // default.
        return Build.VERSION.SDK_INT >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
    }

    static {
        StringDecoder.decode("");
    }
}
