/*
 * Builds the SDK's authentication configuration and keeps it current from a remote response. The
 * constructor builds a default AuthConfig, and either uses it directly or builds a second one by
 * passing each default value to an SdkConfig getter. refresh runs requestConfig on a background
 * task when the cache has expired or a flag is set. requestConfig lets only one request run at a
 * time, using the requesting flag. On a matching result code, the response is written to shared
 * preferences by saveConfig, config is rebuilt by createConfig, and the listener is told. clear
 * wipes that preferences file.
 */
package com.cmic.sso.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cmic.sso.sdk.f.auth.AuthCallback;
import com.cmic.sso.sdk.f.auth.AuthManager;
import com.cmic.sso.sdk.util.DebugLog;
import com.cmic.sso.sdk.util.PrefsHelper;
import com.cmic.sso.sdk.util.ThreadUtils;

import org.json.JSONObject;

import framework.core.app.impl.StringDecoder;

public class ConfigManager {

    /**
     * Built once from the builder's defaults; the shown code never replaces it after construction.
     */
    public AuthConfig baseConfig;
    /**
     * The active configuration. It is the same object as baseConfig in default mode, and is
     * replaced by createConfig after each successful request.
     */
    public AuthConfig config;

    /**
     * Set before a request starts and cleared in its callback. It is volatile so that the value
     * written on the callback thread is seen by the next refresh task.
     */
    public volatile boolean requesting = false;

    public interface Listener {

        void onConfigReady(AuthConfig config);
    }

    public static ConfigManager instance;

    /**
     * Double-checked singleton. The flag only matters on the first call; later calls return the
     * existing instance whatever flag they pass.
     */
    public static ConfigManager getInstance(boolean flag) {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager(flag);
                }
            }
        }
        return instance;
    }

    /**
     * With isDefault true, config and baseConfig are the same object. Otherwise config is
     * assembled from the SdkConfig getters.
     */
    public ConfigManager(boolean isDefault) {
        this.baseConfig = new AuthConfig.Builder().build();
        if (isDefault) {
            this.config = this.baseConfig;
        } else {
            this.config = createConfig();
        }
    }

    public AuthConfig getBaseConfig() {
        return baseConfig;
    }

    public AuthConfig getCurrentConfig() {
        return config;
    }

    // Stores the value only when it passes the per-key check; a missing key is removed.
    private void putOrRemove(JSONObject json, String key,
                             String def, SharedPreferences.Editor editor) {
        // A key that is present but fails its check is neither put nor removed, so its earlier
        // stored value stays. One particular key must be non-empty and contain one of three
        // substrings. Every other key must equal one of two fixed values exactly.
        if (json.has(key)) {
            String v = json.optString(key, def);
            if (StringDecoder.decode("").equals(key)) {
                if (!TextUtils.isEmpty(v) && (v.contains(StringDecoder.decode("")) ||
                        v.contains(StringDecoder.decode("")) ||
                        v.contains(StringDecoder.decode("")))) {
                    editor.putString(key, json.optString(key, def));
                }
            } else if (StringDecoder.decode("").equals(v) || StringDecoder.decode("").equals(v)) {
                editor.putString(key, json.optString(key, def));
            }
        } else {
            editor.remove(key);
        }

    }

    /**
     * All writes go through one editor and are committed only at the end. Any exception thrown
     * before the commit, such as a missing nested object or a bad substring range, drops every
     * pending edit, and the stored values stay as they were.
     */
    private void saveConfig(JSONObject jsonObject) {
        SharedPreferences.Editor editor = PrefsHelper.edit(StringDecoder.decode(""));

        try {
            if (jsonObject.has(StringDecoder.decode(""))) {
                // The interval is in hours and is stored as an absolute expiry time. For example,
                // 24 gives now + 24 × 3,600,000 = now + 86,400,000 ms. The long literals keep the
                // multiplication in long arithmetic. A non-numeric interval makes parseInt throw,
                // so nothing is committed.
                int updateInterval = Integer.parseInt(jsonObject.getString(StringDecoder.decode("")));
                editor.putLong(StringDecoder.decode(""),
                        System.currentTimeMillis() + updateInterval * 60L * 60L * 1000L);
            }

            if (jsonObject.has(StringDecoder.decode(""))) {
                JSONObject cms = jsonObject.getJSONObject(StringDecoder.decode(""));
                if (cms.has(StringDecoder.decode(""))) {
                    String webViewUrl = cms.getString(StringDecoder.decode(""));
                    if (webViewUrl.contains(StringDecoder.decode(""))) {
                        // Takes the first split item that contains the marker. Three branches then
                        // decide which keys are written from it.
                        String[] cmCarrierWebView = webViewUrl.split(StringDecoder.decode(""));
                        String obj = null;
                        for (String item : cmCarrierWebView) {
                            if (item.contains(StringDecoder.decode(""))
                            ) {
                                obj = item;
                                break;
                            }
                        }
                        if (!TextUtils.isEmpty(obj)) {

                            if (obj.contains(StringDecoder.decode(""))) {
                                // Takes the text between the first occurrences of two delimiters.
                                // If either delimiter is absent, substring throws
                                // StringIndexOutOfBoundsException and the outer catch discards all
                                // edits.
                                String middlePart = obj.substring(obj.indexOf(StringDecoder.decode("")) + 1,
                                        obj.indexOf(StringDecoder.decode("")));
                                // If the delimiter is absent, lastIndexOf returns -1, so the start
                                // index becomes 0 and the whole item is kept.
                                String lastPart = obj.substring(obj.lastIndexOf(StringDecoder.decode("")) + 1);
                                DebugLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + middlePart +
                                        StringDecoder.decode("") + lastPart);
                                editor.putString(StringDecoder.decode(""), middlePart);
                                editor.putString(StringDecoder.decode(""), lastPart);
                            } else if (obj.contains(StringDecoder.decode("")) ||
                                    obj.contains(StringDecoder.decode(""))) {
                                obj = obj.substring(obj.lastIndexOf(StringDecoder.decode("")) + 1);
                                editor.putString(StringDecoder.decode(""), obj);
                            } else if (obj.contains(StringDecoder.decode("")) ||
                                    obj.contains(StringDecoder.decode(""))) {
                                obj = obj.substring(obj.lastIndexOf(StringDecoder.decode("")) + 1);
                                editor.putString(StringDecoder.decode(""), obj);
                            }
                        }
                    }

                    // Each of these three lookups writes only a non-empty result, so a segment
                    // that is not found leaves its earlier value stored.
                    if (webViewUrl.contains(StringDecoder.decode(""))) {
                        String result1 = extractSegment(webViewUrl, StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(result1)) {
                            editor.putString(StringDecoder.decode(""), result1);
                        }
                    }
                    if (webViewUrl.contains(StringDecoder.decode(""))) {
                        String result2 = extractSegment(webViewUrl, StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(result2)) {
                            editor.putString(StringDecoder.decode(""), result2);
                        }
                    }
                    if (webViewUrl.contains(StringDecoder.decode(""))) {
                        String result3 = extractSegment(webViewUrl, StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(result3)) {
                            editor.putString(StringDecoder.decode(""), result3);
                        }
                    }
                } else {
                    // Without the URL entry, all five keys derived from it are removed together.
                    editor.remove(StringDecoder.decode(""));
                    editor.remove(StringDecoder.decode(""));
                    editor.remove(StringDecoder.decode(""));
                    editor.remove(StringDecoder.decode(""));
                    editor.remove(StringDecoder.decode(""));
                }

                if (cms.has(StringDecoder.decode(""))) {
                    String textUrlInfo =
                            cms.optString(StringDecoder.decode(""));
                    // Skips an empty value and a sentinel that is compared ignoring case. Only the
                    // first split segment is examined.
                    if (!TextUtils.isEmpty(textUrlInfo) && !StringDecoder.decode("").equalsIgnoreCase(textUrlInfo)) {
                        String[] rnc_url = textUrlInfo.split(StringDecoder.decode(""));
                        if (rnc_url[0].contains(StringDecoder.decode("")) && rnc_url[0].contains(StringDecoder.decode(""))) {
                            String rnc_string = rnc_url[0].substring(rnc_url[0].indexOf(StringDecoder.decode("")) + 1,
                                    rnc_url[0].indexOf(StringDecoder.decode("")));
                            DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + rnc_string);
                            editor.putString(StringDecoder.decode(""), rnc_string);
                        }
                    }
                }

                // Ten keys pass through putOrRemove. Each is stored, kept or removed according to
                // its own check.
                putOrRemove(cms, StringDecoder.decode(""), StringDecoder.decode(""), editor);

                putOrRemove(cms, StringDecoder.decode(""), StringDecoder.decode(""), editor);

                putOrRemove(cms, StringDecoder.decode(""), StringDecoder.decode(""), editor);

                putOrRemove(cms, StringDecoder.decode(""), StringDecoder.decode(""), editor);

                putOrRemove(cms, StringDecoder.decode(""), StringDecoder.decode(""), editor);

                putOrRemove(cms, StringDecoder.decode(""), StringDecoder.decode(""), editor);

                putOrRemove(cms, StringDecoder.decode(""), StringDecoder.decode(""), editor);

                putOrRemove(cms, StringDecoder.decode(""), StringDecoder.decode(""), editor);

                putOrRemove(cms, StringDecoder.decode(""), StringDecoder.decode(""), editor);

                putOrRemove(cms, StringDecoder.decode(""), StringDecoder.decode(""), editor);

                if (cms.has(StringDecoder.decode(""))) {
                    // A character is stripped and the rest split. Exactly two non-empty parts are
                    // needed, and both must parse as ints.
                    String phoneNetworkTypeString = cms.getString(StringDecoder.decode(""))
                            .replace(StringDecoder.decode(""), "");
                    String[] phoneNetworkType = phoneNetworkTypeString.split(StringDecoder.decode(""));
                    if (phoneNetworkType.length == 2
                            && !TextUtils.isEmpty(phoneNetworkType[0]) && !TextUtils.isEmpty(phoneNetworkType[1])) {
                        // This inner catch only logs a parse failure, so the other edits still
                        // reach the commit.
                        try {
                            int mobile2GTimeout = Integer.parseInt(phoneNetworkType[0]);
                            int mobile3GTimeout = Integer.parseInt(phoneNetworkType[1]);
                            editor.putInt(StringDecoder.decode(""), mobile2GTimeout);
                            editor.putInt(StringDecoder.decode(""), mobile3GTimeout);
                        } catch (Exception e) {
                            DebugLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                        }
                    }
                } else {
                    editor.remove(StringDecoder.decode(""));
                    editor.remove(StringDecoder.decode(""));
                }
            }

            // commit writes synchronously on the thread that runs the callback.
            editor.commit();
        } catch (Exception e) {
            DebugLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            e.printStackTrace();
        }
    }

    /**
     * Returns the text after the last delimiter in the first split item that contains operator. If
     * no item matches, it returns an empty string, and the callers then skip the write.
     */
    private String extractSegment(String webViewUrl, String operator) {
        String result = "";
        String[] cmConfigUrlInfo = webViewUrl.split(StringDecoder.decode(""));
        for (String item : cmConfigUrlInfo) {
            if (item.contains(operator)) {
                result = item;
                break;
            }
        }
        if (!TextUtils.isEmpty(result)) {
            result = result.substring(result.lastIndexOf(StringDecoder.decode("")) + 1);

        }
        return result;
    }

    /**
     * Each field comes from an SdkConfig getter that is given the matching baseConfig value.
     * Calling this after saveConfig builds the config from whatever those getters now return.
     */
    private AuthConfig createConfig() {
        return new AuthConfig.Builder()
                .preTokenUrl(SdkConfig.getCachedString(baseConfig.getPreTokenUrl()))//preTokenUrl
                .tokenUrl(SdkConfig.getFallbackString(baseConfig.getTokenUrl()))//tokenUrl
                .authInfoUrl(SdkConfig.getStringOrDefault(baseConfig.getAuthInfoUrl()))//authInfoUrl
                .phoneNumberUrl(SdkConfig.getTrimmedString(baseConfig.getPhoneNumberUrl()))//phoneNumberUrl
                .sign(SdkConfig.getEmptyFallbackString(baseConfig.getSign()))//sign
                .redirectUrl(SdkConfig.getStringValue(baseConfig.getRedirectUrl()))//redirectUrl
                .forceRefresh(SdkConfig.isMatched(baseConfig.isForceRefresh()))//forceRefresh
                .wifiNeeded(SdkConfig.isMatchedFlag(baseConfig.isWifiNeeded()))//wifiNeeded
                .debug(SdkConfig.hasOperatorTag(baseConfig.isDebug()))//debug
                .logEnabled(SdkConfig.hasOperatorTagAlt(baseConfig.isLogEnabled()))//enableLog
                .featureEnabled(SdkConfig.isNotMatched(baseConfig.isFeatureEnabled()))//featureEnabled
                .cacheEnabled(SdkConfig.isValidPair(baseConfig.isCacheEnabled()))//cacheEnabled
                .testMode(SdkConfig.isValidPairAlt(baseConfig.isTestMode()))//testMode
                .reportEnabled(SdkConfig.isNotMatchedAlt(baseConfig.isReportEnabled()))//reportEnabled
                .timeoutEnabled(SdkConfig.isMatchedAlt2(baseConfig.isTimeoutEnabled()))//timeout
                .retryCount(SdkConfig.getIntOrDefault(baseConfig.getRetryCount()))//retryCount
                .mode(SdkConfig.getIntValue(baseConfig.getMode()))//mode
                .build();
    }

    private void requestConfig(final Context context, final com.cmic.sso.sdk.SdkConfig sdkConfig) {
        // Stops a second request while one is in flight. Such a call only logs.
        if (requesting) {
            DebugLog.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        requesting = true;

        // Chooses the request mode. It is true when both redirect URLs are empty, or when a flag
        // in sdkConfig is set.
        boolean present = (TextUtils.isEmpty(baseConfig.getRedirectUrl())
                && TextUtils.isEmpty(config.getRedirectUrl()))
                || sdkConfig.getBoolean(StringDecoder.decode(""), false);

        // These two strings are only logged.
        String baseUrl = StringDecoder.decode("") + baseConfig.getRedirectUrl();
        DebugLog.logDebug(StringDecoder.decode(""), baseUrl);
        String configReq = StringDecoder.decode("") + config.getRedirectUrl();
        DebugLog.logDebug(StringDecoder.decode(""), configReq);

        AuthManager.getInstance(context).requestTokenByMode(
                present,
                sdkConfig,
                new AuthCallback() {
                    @Override
                    public void onResult(String code, String message, JSONObject json) {

                        try {
                            // Only this result code saves anything. Any other code leaves config
                            // and preferences unchanged.
                            if (StringDecoder.decode("").equals(code)) {
                                saveConfig(json);
                                // Writes the stored string that ConfigProvider.loadConfig compares
                                // on the next start, to choose the cached config over the
                                // defaults.
                                PrefsHelper.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                                // Rebuilt only after saveConfig, so that the new config sees the
                                // values just committed.
                                config = createConfig();

                                if (listener != null) {
                                    listener.onConfigReady(config);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Cleared on success, on other codes and after exceptions. This happens
                        // only once the callback has run.
                        requesting = false;
                    }
                });
    }

    /**
     * The parameter hides the config field. When the cache has not expired and neither flag is
     * set, the call does nothing.
     */
    public void refresh(final Context context, final com.cmic.sso.sdk.SdkConfig config) {
        if (SdkConfig.isExpired()
                || config.getBoolean(StringDecoder.decode(""), false)
                || config.getBoolean(StringDecoder.decode(""), false)) {
            ThreadUtils.execute(new ThreadUtils.SafeTask() {
                @Override
                public void doWork() {
                    DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
                    requestConfig(context, config);
                }
            });

        }
    }

    /**
     * Holds a single listener; setListener replaces any earlier one.
     */
    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Removes every entry in the preferences file and commits synchronously.
     */
    public void clear() {
        SharedPreferences.Editor editor = PrefsHelper.edit(StringDecoder.decode(""));
        editor.clear();
        editor.commit();
    }
}
