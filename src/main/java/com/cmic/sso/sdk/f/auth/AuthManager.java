/*
 * Builds signed request parameters for three kinds of call: token retrieval, auth info, and a
 * pre-token request chosen by mode. It fills them from an SdkConfig key-value store and from
 * device and SIM readings, then sends every one through sendRequest. requestToken and
 * requestAuthInfo also write values back into the config they are given, so later reads of that
 * config see those entries. sendRequest answers at once when no network is detected; otherwise
 * HttpRequestSender makes the request, and its reply or failure becomes one AuthCallback result. A
 * lazily created shared instance keeps the Context used by the device lookups.
 */
package com.cmic.sso.sdk.f.auth;

import android.content.Context;
import android.text.TextUtils;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.SdkConfig;
import com.cmic.sso.sdk.SdkConstants;
import com.cmic.sso.sdk.config.AuthConfig;
import com.cmic.sso.sdk.f.request.AuthParams;
import com.cmic.sso.sdk.f.request.BaseParams;
import com.cmic.sso.sdk.f.request.EncryptedParams;
import com.cmic.sso.sdk.f.request.TokenParams;
import com.cmic.sso.sdk.report.ErrorReporter;
import com.cmic.sso.sdk.util.ActionRecorder;
import com.cmic.sso.sdk.util.DebugLog;
import com.cmic.sso.sdk.util.DeviceInfo;
import com.cmic.sso.sdk.util.HttpRequestSender;
import com.cmic.sso.sdk.util.NetworkHelper;
import com.cmic.sso.sdk.util.IpAddressUtils;
import com.cmic.sso.sdk.telephony.SimInfoManager;
import com.cmic.sso.sdk.util.PrefsHelper;
import com.cmic.sso.sdk.util.SimOperatorInfo;
import com.cmic.sso.sdk.util.RsaEncryptor;
import com.cmic.sso.sdk.util.TokenCache;

import org.json.JSONException;
import org.json.JSONObject;

import framework.core.app.impl.StringDecoder;

public class AuthManager {
    /**
     * Set only by the Context constructor, and used by the SIM, device and connectivity lookups in
     * the request builders and in sendRequest.
     */
    public Context context;
    public static AuthManager instance;
    public AuthThemeConfig authThemeConfig = new AuthThemeConfig();
    public AuthManager() {

    }

    /**
     * Also initialises PrefsHelper, from which all three request builders later read a stored
     * source-info string.
     */
    public AuthManager(Context ctx) {
        this.context = ctx;
        PrefsHelper.init(ctx);
    }

    public AuthThemeConfig getAuthThemeConfig() {
        return authThemeConfig;
    }

    /**
     * resultDesc and json are not used; only the code, config and throwable go to ErrorReporter,
     * together with the stored context.
     */
    public void callBackResult(String resultCode, String resultDesc, SdkConfig config, JSONObject json, Throwable e) {
        new ErrorReporter().reportError(context, resultCode, config, e);
    }

    /**
     * Double-checked lazy creation: the first caller's Context is kept for as long as the instance
     * lives, and later calls get that same object whatever context they pass.
     */
    public static AuthManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null)
                    instance = new AuthManager(ctx);
            }
        }
        return instance;
    }

    // 拼接请求地址
    private String buildUrl(String scheme, String host, String path) {
        // host and path are joined with no separator, so any delimiter needed between them must
        // already end host or begin path.
        return scheme + StringDecoder.decode("") + host + path;
    }

    /**
     * Builds EncryptedParams from config entries, SIM subscriber ids and device time values. It
     * signs the inner builder, sets the RSA-encrypted app id as the outer signature, picks one of
     * two endpoints from a boolean config flag, and decides whether to send over the mobile
     * network.
     */
    public void requestToken(final Context paramContext, final SdkConfig config, final AuthCallback callback) {
        // The operator type is compared with 3 below to choose the mobile-network path, and it is
        // also sent as the operator string.
        int mOperatorType = config.getInt(StringDecoder.decode(""));
        String mNetworkType = config.getString(StringDecoder.decode(""), "");
        EncryptedParams params = new EncryptedParams();
        EncryptedParams.ParamsBuilder builder = new EncryptedParams.ParamsBuilder();

        builder.setClientVersion(StringDecoder.decode(""));
        builder.setEncryptType(StringDecoder.decode(""));
        builder.setTerminalId(config.get(StringDecoder.decode("")));
        builder.setNetworkType(mNetworkType);
        builder.setPhone(config.getString(StringDecoder.decode(""), ""));
        builder.setEncryptedPhone(config.getString(StringDecoder.decode(""), ""));

        String interfaceName = SimInfoManager.getInstance().getNetworkTypeName(context);
        builder.setInterfaceName(interfaceName);

        builder.setDeviceInfo(config.get(StringDecoder.decode("")));

        // Concatenating with an empty string turns the int into its decimal text, so 3 becomes
        // "3".
        builder.setOperator("" + mOperatorType);
        builder.setTimestamp(DeviceInfo.getTimestamp());
        builder.setDate(DeviceInfo.getDate());
        builder.setLocalTime(DeviceInfo.getLocalTime());
        builder.setReserved(StringDecoder.decode(""));
        builder.setImsi(SimOperatorInfo.getInstance(context).getSubscriberId());
        builder.setImsi2(SimOperatorInfo.getInstance(context).getSecondarySubscriberId());
        builder.setDeviceId(config.get(StringDecoder.decode("")));
        builder.setMacAddress(config.get(StringDecoder.decode("")));
        builder.setDeviceId(config.get(StringDecoder.decode("")));
        builder.setMacAddress(config.get(StringDecoder.decode("")));
        // computeSign is given a config entry, and its result is stored back on the same builder.
        builder.setSignature(builder.computeSign(config.get(StringDecoder.decode(""))));

        params.setAppId(config.get(SdkConstants.KEY_APP_ID));
        // The outer signature is the app id encrypted by RsaEncryptor's shared instance, not a
        // value derived from the other parameters.
        params.setSignature(RsaEncryptor.getInstance().encrypt(config.get(SdkConstants.KEY_APP_ID)));
        params.setParams(builder);

        // Read before either branch writes to config; each branch appends a decoded suffix to this
        // value and stores the result.
        String errorCode = config.getString(StringDecoder.decode(""), "");
        config.putString(StringDecoder.decode(""),StringDecoder.decode(""));
        // The report and Wi-Fi settings are copied from AuthConfig into config entries, so later
        // steps that read config see them.
        AuthConfig authConfig = config.getAuthConfig();
        boolean  isReportCfg = authConfig.isReportEnabled();
        config.putBoolean(StringDecoder.decode(""),isReportCfg);
        boolean needWifi = authConfig.isWifiNeeded();
        config.putBoolean(StringDecoder.decode(""),needWifi);
        String url;
        boolean mobileNetworkEnabled;
        // The flag defaults to true when absent, so a config without it takes the token-URL
        // branch.
        if (config.getBoolean(StringDecoder.decode(""), true)) {
            config.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            String ret = errorCode + StringDecoder.decode("");

            config.putString(StringDecoder.decode(""), ret);
            // A non-empty URL stored in config takes precedence over the one built from
            // AuthConfig's token URL.
            if (!TextUtils.isEmpty(config.get(StringDecoder.decode("")))) {
                url = config.get(StringDecoder.decode(""));
            } else {
                url = buildUrl(StringDecoder.decode(""), authConfig.getTokenUrl(), StringDecoder.decode(""));
            }
        } else {
            // Only this branch adds the stored source-info string to the builder, and it targets
            // the phone-number URL.
            builder.setSourceInfo(PrefsHelper.getString(StringDecoder.decode(""), ""));
            config.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            String ret = errorCode + StringDecoder.decode("");

            config.putString(StringDecoder.decode(""), ret);
            url = buildUrl(StringDecoder.decode(""), authConfig.getPhoneNumberUrl(), StringDecoder.decode(""));
        }

        // Only operator type 3 with a network type equal to the decoded constant releases
        // NetworkHelper and sends over the mobile network. Operator 1 on any network, or operator
        // 3 on any other network type, sends with mobileNetworkEnabled false.
        if (mOperatorType == 3 && mNetworkType.equals(StringDecoder.decode(""))) {
            NetworkHelper.getInstance(paramContext).release();
            DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + mOperatorType);
            mobileNetworkEnabled = true;
        } else {
            DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + mOperatorType);
            mobileNetworkEnabled = false;
        }
        sendRequest(url, params, mobileNetworkEnabled,config,callback);
    }

    /**
     * Builds AuthParams, signed from a config entry, and a nested AuthParamsLite whose JSON
     * becomes the extra field. The nested object carries time values, phone, local IPv4 and IPv6
     * addresses, a feature flag and a root-state marker. This path always sends without forcing
     * the mobile network.
     */
    public void requestAuthInfo(final SdkConfig config, final AuthCallback callback) {
        AuthParams authParams = new AuthParams();
        AuthParams.AuthParamsLite authParamLite = new AuthParams.AuthParamsLite();
        authParams.setVersion(StringDecoder.decode(""));
        authParams.setAppId(config.get(StringDecoder.decode("")));
        authParams.setAppKey(config.get(StringDecoder.decode("")));
        authParams.setImsi(SimOperatorInfo.getInstance(context).getSubscriberId());
        authParams.setImsi2(SimOperatorInfo.getInstance(context).getSecondarySubscriberId());
        String mNetworkType = config.get(StringDecoder.decode(""));
        // The config network type is mapped to one of two decoded values: an exact match with the
        // constant picks the first, and anything else, null included, picks the second.
        authParams.setNetworkType(StringDecoder.decode("").equals(mNetworkType) ? StringDecoder.decode("") : StringDecoder.decode(""));
        authParams.setToken(config.getString(StringDecoder.decode(""),StringDecoder.decode("")));
        authParams.setEncryptType(StringDecoder.decode(""));
        authParams.setDeviceId(config.get(StringDecoder.decode("")));
        authParams.setMacAddress(config.get(StringDecoder.decode("")));
        authParams.setTerminalId(config.get(StringDecoder.decode("")));
        authParams.setSign(authParams.computeSign(config.get(StringDecoder.decode(""))));

        authParamLite.setSourceInfo(PrefsHelper.getString(StringDecoder.decode(""), ""));
        authParamLite.setLocalTime(DeviceInfo.getLocalTime());
        authParamLite.setDate(DeviceInfo.getDate());
        authParamLite.setTimestamp(DeviceInfo.getTimestamp());
        authParamLite.setPhone(config.getString(StringDecoder.decode(""), ""));
        authParamLite.setVersion(StringDecoder.decode(""));
        // The numeric network type becomes its decimal text; sendRequest treats the same value 0
        // as no network.
        authParamLite.setNetworkType(DeviceInfo.getNetworkType(this.context) + "");
        authParamLite.setAddress(IpAddressUtils.getLocalIpv4Address(true));
        authParamLite.setAddresses(IpAddressUtils.getLocalIpv6Address(false, false));

        AuthConfig authConfig = config.getAuthConfig();
        authParamLite.setFeatureFlag(authConfig.isFeatureEnabled() ? StringDecoder.decode("") : StringDecoder.decode(""));
        authParamLite.setSystemState(TokenCache.isRooted() ? StringDecoder.decode("") : StringDecoder.decode(""));

        authParams.setExtra(authParamLite.toJson());

        String url = buildUrl(StringDecoder.decode(""), authConfig.getAuthInfoUrl(), StringDecoder.decode(""));

        // A decoded marker is appended to the existing config string, so each call lengthens the
        // stored value instead of replacing it.
        String accessCodeSpanStr = config.getString(StringDecoder.decode(""), "");
        accessCodeSpanStr = accessCodeSpanStr + StringDecoder.decode("");
        config.putString(StringDecoder.decode(""), accessCodeSpanStr);

        config.putString(StringDecoder.decode(""),StringDecoder.decode(""));

        sendRequest(url, authParams, false,config,callback);
    }

    /**
     * Logs the outgoing URL and parameter JSON, then either answers at once with a no-network
     * result or hands off to HttpRequestSender, whose callback delivers at most one result. Being
     * generic over BaseParams lets every request type share this path.
     */
    public <T extends BaseParams> void sendRequest(final String url, final T authParams, boolean isMobileNetwork, final SdkConfig config, final AuthCallback callback) {
        final String appKey = config.get(StringDecoder.decode(""));
        String childInfo = StringDecoder.decode("") + url + StringDecoder.decode("") + authParams.toJson().toString();
        DebugLog.logError(StringDecoder.decode(""), childInfo);
        //联网判断
        if (DeviceInfo.getNetworkType(this.context) == 0) {//无网络
            JSONObject resultjson = new JSONObject();
            try {
                resultjson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                resultjson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            childInfo = StringDecoder.decode("") + url + StringDecoder.decode("") + resultjson.toString();
            DebugLog.logError(StringDecoder.decode(""), childInfo);
            if (callback != null) {
                callback.onResult(StringDecoder.decode(""), StringDecoder.decode(""), resultjson);
            }
            return;
        }

        JSONObject errorParams = new JSONObject();
        try {
            errorParams.put(StringDecoder.decode(""), config.get(StringDecoder.decode("")));
            errorParams.put(StringDecoder.decode(""), config.get(StringDecoder.decode("")));
        }catch (JSONException e){
            e.printStackTrace();
        }

        new HttpRequestSender().send(url, authParams, isMobileNetwork, new HttpRequestSender.ResultCallback() {
            // 只处理第一次回调
            public boolean handled = false;
            @Override
            public void onComplete(String response, String necessaryTime) {
                if (!this.handled) {
                    this.handled = true;
                    DebugLog.logError(StringDecoder.decode(""), StringDecoder.decode("") + url + StringDecoder.decode("") + response);
                    try {
                        JSONObject resultObj = new JSONObject(response);
                        //获取结果码
                        String resultCode = resultObj.getString(resultObj.has(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode(""));
                        // The callback fires only when ActionRecorder reports disabled for the
                        // config value or the URL contains the decoded marker; otherwise the
                        // parsed result is dropped without notice.
                        if ((!ActionRecorder.isEnabled(config.get(StringDecoder.decode(""))) || url.contains(StringDecoder.decode("")))) {
                            callback.onResult(resultCode, resultObj.optString(StringDecoder.decode("")), resultObj);
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // handled is reset so that onCompleteWithTime, which checks the same flag,
                        // can still report the parse failure; without the reset that failure would
                        // be swallowed.
                        this.handled = false;
                        this.onCompleteWithTime(StringDecoder.decode(""),StringDecoder.decode(""), necessaryTime);
                    }
                }
            }
            @Override
            public void onCompleteWithTime(String errorCode, String errorDes, String necessaryTime) {
                if (!this.handled) {
                    this.handled = true;
                    JSONObject resultjson = new JSONObject();
                    try {
                        resultjson.put(StringDecoder.decode(""), errorCode);
                        resultjson.put(StringDecoder.decode(""), errorDes);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DebugLog.logError(StringDecoder.decode(""), StringDecoder.decode("") + url + StringDecoder.decode("") + resultjson.toString());
                    if (callback != null) {
                        if (!ActionRecorder.isEnabled(config.get(StringDecoder.decode(""))) || url.contains(StringDecoder.decode(""))) {
                            callback.onResult(errorCode, errorDes, resultjson);
                        }
                    }
                }
            }
        }, StringDecoder.decode(""), appKey,config);
    }

    /**
     * Builds TokenParams, signs them with the result of computeHash, and sends them to the
     * pre-token URL from AuthConfig. isMobileNetWork only selects the network-type field; the
     * request itself always goes out with the mobile-network flag false.
     */
    public void requestTokenByMode(final boolean isMobileNetWork, final SdkConfig tyConfig, final AuthCallback callback) {
        TokenParams tokenParams = new TokenParams();
        tokenParams.setRequestType(StringDecoder.decode(""));
        tokenParams.setVersion(StringDecoder.decode(""));
        tokenParams.setSourceInfo(PrefsHelper.getString(StringDecoder.decode(""),""));
        tokenParams.setNetworkType(StringDecoder.decode(isMobileNetWork ? "" : ""));
        tokenParams.setEncryptType(StringDecoder.decode(""));
        tokenParams.setTerminalId(tyConfig.get(StringDecoder.decode("")));
        tokenParams.setSign(tokenParams.computeHash());

        AuthConfig authConfig = tyConfig.getAuthConfig();
        String mPreGetTokenUrl = authConfig.getPreTokenUrl();
        sendRequest(buildUrl(StringDecoder.decode(""), mPreGetTokenUrl, StringDecoder.decode("")), tokenParams, false,tyConfig,callback);
    }
}
