package com.cmic.sso.sdk.f.auth;

import android.content.Context;
import android.text.TextUtils;

import com.cmic.sso.sdk.SdkConfig;
import com.cmic.sso.sdk.SdkConstants;
import com.cmic.sso.sdk.config.AuthConfig;
import com.cmic.sso.sdk.f.request.AuthParams;
import com.cmic.sso.sdk.f.request.BaseParams;
import com.cmic.sso.sdk.f.request.EncryptedParams;
import com.cmic.sso.sdk.f.request.TokenParams;
import com.cmic.sso.sdk.util.ActionRecorder;
import com.cmic.sso.sdk.util.DebugLog;
import com.cmic.sso.sdk.util.DeviceInfo;
import com.cmic.sso.sdk.util.HttpRequestSender;
import com.cmic.sso.sdk.utils.MobileNetworkState;
import com.cmic.sso.sdk.utils.NetworkAddress;
import com.cmic.sso.sdk.utils.NetworkInterfaceInfo;
import com.cmic.sso.sdk.utils.PreferenceStore;
import com.cmic.sso.sdk.utils.PrimarySimInfo;
import com.cmic.sso.sdk.utils.SecondarySimInfo;
import com.cmic.sso.sdk.utils.SignatureHelper;
import com.cmic.sso.sdk.utils.SystemState;

import org.json.JSONException;
import org.json.JSONObject;

import framework.core.app.impl.StringDecoder;

public class AuthManager {
    public Context context;
    public static AuthManager instance;
    public AuthManager() {

    }

    public AuthManager(Context ctx) {
        this.context = ctx;
    }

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
        return scheme + StringDecoder.decode("") + host + path;
    }

    public void requestToken(final Context paramContext, final SdkConfig config, final AuthCallback callback) {
        int mOperatorType = config.getInt(StringDecoder.decode(""));
        String mNetworkType = config.getString(StringDecoder.decode(""), "");
        EncryptedParams params = new EncryptedParams();
        EncryptedParams.ParamsBuilder builder = new EncryptedParams.ParamsBuilder();

        builder.setVersion(StringDecoder.decode(""));
        builder.setEncryptType(StringDecoder.decode(""));
        builder.setTerminalId(config.get(StringDecoder.decode("")));
        builder.setNetworkType(mNetworkType);
        builder.setMaskedPhone(config.getString(StringDecoder.decode(""), ""));
        builder.setEncryptedPhone(config.getString(StringDecoder.decode(""), ""));

        String interfaceName = NetworkInterfaceInfo.getInstance(context).getInterfaceName();
        builder.setInterfaceName(interfaceName);

        builder.setDeviceInfo(config.get(StringDecoder.decode("")));

        builder.setOperatorType("" + mOperatorType);
        builder.setTimestamp(DeviceInfo.getTimestamp());
        builder.setDate(DeviceInfo.getDate());
        builder.setLocalTime(DeviceInfo.getLocalTime());
        builder.setReserved(StringDecoder.decode(""));
        builder.setImsi1(PrimarySimInfo.getImsi());
        builder.setImsi2(SecondarySimInfo.getImsi());
        builder.setDeviceId(config.get(StringDecoder.decode("")));
        builder.setMacAddress(config.get(StringDecoder.decode("")));
        builder.setDeviceId(config.get(StringDecoder.decode("")));
        builder.setMacAddress(config.get(StringDecoder.decode("")));
        builder.setSign(builder.generateSign(config.get(StringDecoder.decode(""))));

        params.setAppId(config.get(SdkConstants.KEY_APP_ID));
        params.setSignature(SignatureHelper.getInstance().sign(config.get(SdkConstants.KEY_APP_ID)));
        params.setParams(builder);

        String errorCode = config.getString(StringDecoder.decode(""), "");
        config.putString(StringDecoder.decode(""),StringDecoder.decode(""));
        AuthConfig authConfig = config.getAuthConfig();
        boolean  isReportCfg = authConfig.isReportEnabled();
        config.putBoolean(StringDecoder.decode(""),isReportCfg);
        boolean needWifi = authConfig.isWifiNeeded();
        config.putBoolean(StringDecoder.decode(""),needWifi);
        String url;
        boolean mobileNetworkEnabled;
        if (config.getBoolean(StringDecoder.decode(""), true)) {
            config.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            String ret = errorCode + StringDecoder.decode("");

            config.putString(StringDecoder.decode(""), ret);
            if (!TextUtils.isEmpty(config.get(StringDecoder.decode("")))) {
                url = config.get(StringDecoder.decode(""));
            } else {
                url = buildUrl(StringDecoder.decode(""), authConfig.getTokenUrl(), StringDecoder.decode(""));
            }
        } else {
            builder.setSourceInfo(PreferenceStore.getString(StringDecoder.decode(""), ""));
            config.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            String ret = errorCode + StringDecoder.decode("");

            config.putString(StringDecoder.decode(""), ret);
            url = buildUrl(StringDecoder.decode(""), authConfig.getPhoneNumberUrl(), StringDecoder.decode(""));
        }

        if (mOperatorType == 3 && mNetworkType.equals(StringDecoder.decode(""))) {
            MobileNetworkState.reset(paramContext);
            DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + mOperatorType);
            mobileNetworkEnabled = true;
        } else {
            DebugLog.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + mOperatorType);
            mobileNetworkEnabled = false;
        }
        sendRequest(url, params, mobileNetworkEnabled,config,callback);
    }

    public void requestAuthInfo(final SdkConfig config, final AuthCallback callback) {
        AuthParams authParams = new AuthParams();
        AuthParams.AuthParamsLite authParamLite = new AuthParams.AuthParamsLite();
        authParams.setVersion(StringDecoder.decode(""));
        authParams.setAppId(config.get(StringDecoder.decode("")));
        authParams.setAppKey(config.get(StringDecoder.decode("")));
        authParams.setImsi1(PrimarySimInfo.getImsi());
        authParams.setImsi2(SecondarySimInfo.getImsi());
        String mNetworkType = config.get(StringDecoder.decode(""));
        authParams.setNetworkType(StringDecoder.decode("").equals(mNetworkType) ? StringDecoder.decode("") : StringDecoder.decode(""));
        authParams.setToken(config.getString(StringDecoder.decode(""),StringDecoder.decode("")));
        authParams.setEncryptType(StringDecoder.decode(""));
        authParams.setDeviceId(config.get(StringDecoder.decode("")));
        authParams.setMacAddress(config.get(StringDecoder.decode("")));
        authParams.setTerminalId(config.get(StringDecoder.decode("")));
        authParams.setSign(authParams.generateSign(config.get(StringDecoder.decode(""))));

        authParamLite.setSourceInfo(PreferenceStore.getString(StringDecoder.decode(""), ""));
        authParamLite.setLocalTime(DeviceInfo.getLocalTime());
        authParamLite.setDate(DeviceInfo.getDate());
        authParamLite.setTimestamp(DeviceInfo.getTimestamp());
        authParamLite.setMaskedPhone(config.getString(StringDecoder.decode(""), ""));
        authParamLite.setSdkVersion(StringDecoder.decode(""));
        authParamLite.setNetworkType(DeviceInfo.getNetworkType(this.context) + "");
        authParamLite.setAddress(NetworkAddress.getAddress(true));
        authParamLite.setAddresses(NetworkAddress.getAddresses(false, false));

        AuthConfig authConfig = config.getAuthConfig();
        authParamLite.setFeatureFlag(authConfig.isFeatureEnabled() ? StringDecoder.decode("") : StringDecoder.decode(""));
        authParamLite.setSystemState(SystemState.isActive() ? StringDecoder.decode("") : StringDecoder.decode(""));

        authParams.setExtraInfo(authParamLite.build());

        String url = buildUrl(StringDecoder.decode(""), authConfig.getAuthInfoUrl(), StringDecoder.decode(""));

        String accessCodeSpanStr = config.getString(StringDecoder.decode(""), "");
        accessCodeSpanStr = accessCodeSpanStr + StringDecoder.decode("");
        config.putString(StringDecoder.decode(""), accessCodeSpanStr);

        config.putString(StringDecoder.decode(""),StringDecoder.decode(""));

        sendRequest(url, authParams, false,config,callback);
    }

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
                        if ((!ActionRecorder.isEnabled(config.get(StringDecoder.decode(""))) || url.contains(StringDecoder.decode("")))) {
                            callback.onResult(resultCode, resultObj.optString(StringDecoder.decode("")), resultObj);
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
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

    public void requestTokenByMode(final boolean isMobileNetWork, final SdkConfig tyConfig, final AuthCallback callback) {
        TokenParams tokenParams = new TokenParams();
        tokenParams.setRequestType(StringDecoder.decode(""));
        tokenParams.setVersion(StringDecoder.decode(""));
        tokenParams.setSourceInfo(PreferenceStore.getString(StringDecoder.decode(""),""));
        tokenParams.setNetworkType(StringDecoder.decode(isMobileNetWork ? "" : ""));
        tokenParams.setEncryptType(StringDecoder.decode(""));
        tokenParams.setTerminalId(tyConfig.get(StringDecoder.decode("")));
        tokenParams.setSign(tokenParams.generateSign());

        AuthConfig authConfig = tyConfig.getAuthConfig();
        String mPreGetTokenUrl = authConfig.getPreTokenUrl();
        sendRequest(buildUrl(StringDecoder.decode(""), mPreGetTokenUrl, StringDecoder.decode("")), tokenParams, false,tyConfig,callback);
    }
}
