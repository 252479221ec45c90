/*
 * Holds process-wide SDK state in one static string map and turns it into an event report.
 * initCounters seeds six decoded keys with "0", incrementCounter raises a counter stored as
 * decimal text and records a timestamp beside it, and putCache stores other values. reportEvent
 * reads these entries, where "0" or a missing entry means the value is not set. It combines them
 * with SdkConfig values, device data and package data, and passes the JSON to ErrorReporter.
 */
package com.cmic.sso.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

import com.cmic.sso.sdk.SdkConfig;
import com.cmic.sso.sdk.config.AuthConfig;
import com.cmic.sso.sdk.f.request.JsonRequest;
import com.cmic.sso.sdk.report.ErrorReporter;
import com.cmic.sso.sdk.report.ReportInfo;

import framework.core.app.impl.StringDecoder;

public class SsoCache
{

    /**
     * Shared by every caller in the process; all values are strings, counters included.
     */
    public static CacheMap<String, String> cache = new CacheMap<>();

    public static class CacheMap<K, V> extends HashMap<K, V>
    {

        public CacheMap()
        {
        }

        /**
         * Returns defaultValue when the key is absent or mapped to null, so callers get null only
         * if they pass it as the default.
         */
        public V valueOrDefault(Object object, V defaultValue)
        {
            if (containsKey(object))
            {
                V v = get(object);
                if (v != null)
                {
                    return v;
                }
            }
            return defaultValue;
        }
    }

    /**
     * Resets six counters to "0"; reportEvent's checks treat a value of "0" the same as a missing
     * one.
     */
    public static void initCounters()
    {
        String zero = String.valueOf(0);

        cache.put(StringDecoder.decode(""), zero);
        cache.put(StringDecoder.decode(""), zero);
        cache.put(StringDecoder.decode(""), zero);
        cache.put(StringDecoder.decode(""), zero);
        cache.put(StringDecoder.decode(""), zero);
        cache.put(StringDecoder.decode(""), zero);
    }

    /**
     * Missing or empty counts start from 0, so the first call stores "1", and "4" becomes "5". A
     * value that is not a number throws NumberFormatException, which is printed and leaves the
     * entry unchanged.
     */
    public static void incrementCounter(String key)
    {
        try
        {
            String cacheCount = cache.get(key);
            int intCount = 0;
            if (!TextUtils.isEmpty(cacheCount))
            {
                intCount = Integer.parseInt(cacheCount);
            }
            intCount++;

            cache.put(key, String.valueOf(intCount));
            // The time of this increment is stored under the key plus a decoded suffix, giving
            // each counter its own timestamp entry.
            cache.put(key + StringDecoder.decode(""), TimeUtils.getCurrentTime());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void putCache(String key, String value)
    {
        cache.put(key, value);
    }

    /**
     * Builds and sends one report; any exception inside the try is printed and swallowed, but a
     * null sdkConfig throws before the try.
     */
    public static void reportEvent(Context context, SdkConfig sdkConfig)
    {
        AuthConfig config = sdkConfig.getAuthConfig();

        try
        {
            // Nothing is reported when the auth config has timeout enabled.
            if (config.isTimeoutEnabled())
            {
                return;
            }

            JsonRequest jsonRequest = new JsonRequest();

            String zero = String.valueOf(0);
            // Each field takes a cached value only when the value under the first decoded key is
            // not "0"; otherwise, including when that key is missing, the field is set to null.
            jsonRequest.setToken(!cache.valueOrDefault(StringDecoder.decode(""), zero).equals(zero) ? cache.get(StringDecoder.decode("")) : null);
            jsonRequest.setAppId(!cache.valueOrDefault(StringDecoder.decode(""), zero).equals(zero) ? cache.get(StringDecoder.decode("")) : null);
            jsonRequest.setTimestamp(!cache.valueOrDefault(StringDecoder.decode(""), zero).equals(zero) ? cache.get(StringDecoder.decode("")) : null);
            jsonRequest.setSign(!cache.valueOrDefault(StringDecoder.decode(""), zero).equals(zero) ? cache.get(StringDecoder.decode("")) : null);
            jsonRequest.setOperator(!cache.valueOrDefault(StringDecoder.decode(""), zero).equals(zero) ? cache.get(StringDecoder.decode("")) : null);
            // The extra field gets the raw value, or "0" when it is absent.
            jsonRequest.setExtra(cache.valueOrDefault(StringDecoder.decode(""), zero));

            JSONObject extra = jsonRequest.toJson();

            ReportInfo reportInfo = new ReportInfo();
            reportInfo.setRegion(sdkConfig.getString(StringDecoder.decode(""), ""));
            reportInfo.setAppId(sdkConfig.getValue(StringDecoder.decode("")));
            reportInfo.setRegion(sdkConfig.getValue(StringDecoder.decode("")));
            reportInfo.setCarrier(PackageUtil.getAppName(context));
            reportInfo.setChannel(PackageUtil.getPackageNameAndVersion(context));
            reportInfo.setDeviceModel(StringDecoder.decode(""));
            reportInfo.setImsi(StringDecoder.decode(""));
            reportInfo.setOperator(sdkConfig.getValue(StringDecoder.decode("")));

            String appKey = cache.valueOrDefault(StringDecoder.decode(""), "");
            // Falls back to a second cached value when the first is empty or missing; both default
            // to "".
            reportInfo.setAppKey(TextUtils.isEmpty(appKey) ? cache.valueOrDefault(StringDecoder.decode(""), "") : appKey);

            String devId = cache.valueOrDefault(StringDecoder.decode(""), "");
            reportInfo.setDeviceId(TextUtils.isEmpty(devId) ? cache.valueOrDefault(StringDecoder.decode(""), "") : devId);

            reportInfo.setIpAddress(StringDecoder.decode(""));
            reportInfo.setPackageName(sdkConfig.getString(StringDecoder.decode(""), ""));
            // A configured value of 0, which is also the default when unset, is replaced by the
            // network type from DeviceInfo.
            reportInfo.setScreen(sdkConfig.getInt(StringDecoder.decode(""), 0) == 0 ? "" + DeviceInfo.getNetworkType(context) : "" + sdkConfig.getInt(StringDecoder.decode(""), 0));

            reportInfo.setLocale(sdkConfig.getValue(StringDecoder.decode("")));
            reportInfo.setTime(DeviceInfo.getBrand());
            reportInfo.setOsName(DeviceInfo.getModel());
            reportInfo.setMac(DeviceInfo.getOsVersion());
            reportInfo.setOsVersion(sdkConfig.getValue(StringDecoder.decode("")));

            // A decoded boolean setting, false by default, picks one of two decoded event types.
            String operatorType = sdkConfig.getBoolean(StringDecoder.decode(""), false) ? StringDecoder.decode("") : StringDecoder.decode("");
            reportInfo.setEventType(operatorType);

            reportInfo.setExtra(extra);

            // The status string depends on TokenCache.isRooted().
            String status = TokenCache.isRooted() ? StringDecoder.decode("") : StringDecoder.decode("");
            reportInfo.setStatus(status);
            reportInfo.setResultCode(sdkConfig.getString(StringDecoder.decode(""), StringDecoder.decode("")));

            // Milliseconds elapsed since a stored start time; with no stored time, the default 0
            // makes this the full time since the epoch.
            long oldTime = sdkConfig.getLong(StringDecoder.decode(""), 0L);
            long timeCost = System.currentTimeMillis() - oldTime;
            reportInfo.setBrand("" + timeCost);

            String temp = StringDecoder.decode("");
            String reportMsg = StringDecoder.decode("") + reportInfo.toJson();
            // Logged only when DebugLog's debug flag is on, and through logError rather than
            // logDebug.
            DebugLog.logError(temp, reportMsg);

            ErrorReporter errorReporter = new ErrorReporter();
            // The finished report JSON is passed to ErrorReporter.init along with the context and
            // config.
            errorReporter.init(context, reportInfo.toJson(), sdkConfig);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
