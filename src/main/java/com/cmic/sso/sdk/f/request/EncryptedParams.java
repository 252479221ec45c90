/*
 * Wraps a ParamsBuilder whose flattened text is encrypted with a key and sent beside a plain
 * payload string. toJson puts the payload under one decoded key and the result of
 * CryptoUtil.encryptWithKey over the builder's toString under another, then logs the body through
 * DebugLog. ParamsBuilder gathers many string fields, most starting as empty text and normalised
 * by nonNull. Its toString joins a subset of them with decoded separators, and computeSign hashes
 * a partly overlapping subset. params must be set before toJson, because its toString is called
 * directly.
 */
package com.cmic.sso.sdk.f.request;

import android.text.TextUtils;

import com.cmic.sso.sdk.util.CryptoUtil;
import com.cmic.sso.sdk.util.DebugLog;
import com.cmic.sso.sdk.util.HashUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import framework.core.app.impl.StringDecoder;

/**
 * 加密请求参数包装器。
 */
public class EncryptedParams extends BaseParams {

    public ParamsBuilder params;
    public String key;
    public String payload;
    /**
     * appId and signature are stored here but not written by toJson.
     */
    public String appId;
    public String signature;

    @Override
    public JSONObject toJson() {
        JSONObject body = new JSONObject();
        String keyA = StringDecoder.decode("");
        try {
            body.put(keyA, payload);
        } catch (JSONException e) {
            e.printStackTrace();
            return body;
        }
        String keyB = StringDecoder.decode("");
        try {
            // The builder is flattened to text first, and that text is what gets encrypted.
            body.put(keyB, CryptoUtil.encryptWithKey(key, params.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
            return body;
        }
        String keyC = StringDecoder.decode("");
        // The finished body, including the encrypted field, goes to DebugLog before it is
        // returned.
        DebugLog.logError(keyC, body.toString());
        return body;
    }

    public void setParams(ParamsBuilder params) {
        this.params = params;
    }

    public ParamsBuilder getParams() {
        return params;
    }

    public void setAppId(String value) {
        appId = value;
    }

    public void setSignature(String value) {
        signature = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public static class ParamsBuilder {

        public String signature;
        /**
         * Most fields start as empty text, so unset values add nothing when joined in toString or
         * computeSign. extraSuffix starts as null and signature has no initial value, so an unset
         * signature appears as the text "null" in toString.
         */
        public String appId = "";
        public String clientVersion = "";
        public String imsi = "";
        public String phone = "";
        public String operator = "";
        public String timestamp = "";
        public String nonce = "";
        public String deviceId = "";
        public String appKey = "";
        public String encodedAppName = "";
        public String encodedPackage = "";
        public String osVersion = "";
        public String model = "";
        public String networkType = "";
        public String brand = "";
        public String ipAddress = "";
        public String callbackUrl = "";
        public String scope = "";
        public String state = "";
        public String redirectUri = "";
        public String responseType = "";
        public String grantType = "";
        public String codeChallenge = "";
        public String accessToken = "";
        public String refreshToken = "";
        public String sessionId = "";
        public String extra1 = "";
        public String extra2 = "";
        public String extra3 = "";
        public String extraSuffix = null;
        public String encryptType = "";
        public String terminalId = "";
        public String encryptedPhone = "";
        public String interfaceName = "";
        public String deviceInfo = "";
        public String date = "";
        public String localTime = "";
        public String reserved = "";
        public String imsi2 = "";
        public String macAddress = "";
        public String sourceInfo = "";

        /**
         * Maps null to empty text, so a setter given null leaves its field adding nothing to the
         * joined strings.
         */
        private String nonNull(String value) {
            return value == null ? "" : value;
        }

        /** 传入值插在 ipAddress 与 callbackUrl 之间参与摘要计算。 */
        public String computeSign(String value) {
            // Hashes the fields in a fixed order that differs from toString; appId, networkType,
            // signature and every field after extra3 are left out. For example, with only phone
            // "p", nonce "n" and the argument "v", the hashed text is "pnv".
            return HashUtil.hashString(clientVersion + imsi + phone + operator + timestamp + nonce + deviceId
                    + appKey + encodedAppName + encodedPackage + osVersion + model + brand + ipAddress + value
                    + callbackUrl + scope + state + redirectUri + responseType + grantType + codeChallenge
                    + accessToken + refreshToken + sessionId + extra1 + extra2 + extra3);
        }

        public void setImsi(String value) {
            imsi = nonNull(value);
        }

        public void setSessionId(String value) {
            sessionId = nonNull(value);
        }

        public void setExtra1(String value) {
            extra1 = nonNull(value);
        }

        public void setPhone(String value) {
            phone = nonNull(value);
        }

        public void setModel(String value) {
            model = nonNull(value);
        }

        public void setTimestamp(String value) {
            timestamp = nonNull(value);
        }

        public void setExtra2(String value) {
            extra2 = value;
        }

        public void setExtra3(String value) {
            extra3 = value;
        }

        /**
         * URL-encodes the value using the charset name from StringDecoder. If that charset is
         * unsupported, the plain text is kept instead, so the field is still assigned.
         */
        public void setEncodedAppName(String value) {
            String plain = nonNull(value);
            try {
                encodedAppName = URLEncoder.encode(plain, StringDecoder.decode(""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                encodedAppName = plain;
            }
        }

        public void setEncodedPackage(String value) {
            String plain = nonNull(value);
            try {
                encodedPackage = URLEncoder.encode(plain, StringDecoder.decode(""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                encodedPackage = plain;
            }
        }

        public void setOsVersion(String value) {
            osVersion = nonNull(value);
        }

        public void setBrand(String value) {
            brand = nonNull(value);
        }

        public void setAppKey(String value) {
            appKey = nonNull(value);
        }

        public void setDeviceId(String value) {
            deviceId = nonNull(value);
        }

        public void setClientVersion(String value) {
            clientVersion = nonNull(value);
        }

        public void setSignature(String value) {
            signature = nonNull(value);
        }

        public void setOperator(String value) {
            operator = nonNull(value);
        }

        public void setAccessToken(String value) {
            accessToken = nonNull(value);
        }

        @Override
        public String toString() {
            // Joins the fields in a fixed order with decoded separators, and that order is part of
            // the text that gets encrypted. Fields such as encryptType, terminalId, date and
            // sourceInfo are not included.
            String plain = appId + StringDecoder.decode("") + clientVersion + StringDecoder.decode("") + imsi
                    + StringDecoder.decode("") + phone + StringDecoder.decode("") + operator
                    + StringDecoder.decode("") + timestamp + StringDecoder.decode("") + nonce
                    + StringDecoder.decode("") + deviceId + StringDecoder.decode("") + appKey
                    + StringDecoder.decode("") + encodedAppName + StringDecoder.decode("") + encodedPackage
                    + StringDecoder.decode("") + osVersion + StringDecoder.decode("") + model
                    + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("")
                    + networkType + StringDecoder.decode("") + brand + StringDecoder.decode("") + ipAddress
                    + StringDecoder.decode("") + callbackUrl + StringDecoder.decode("") + scope
                    + StringDecoder.decode("") + state + StringDecoder.decode("") + redirectUri
                    + StringDecoder.decode("") + responseType + StringDecoder.decode("") + grantType
                    + StringDecoder.decode("") + codeChallenge + StringDecoder.decode("") + accessToken
                    + StringDecoder.decode("") + refreshToken + StringDecoder.decode("") + sessionId
                    + StringDecoder.decode("") + extra1 + StringDecoder.decode("") + signature
                    + StringDecoder.decode("") + extra2 + StringDecoder.decode("") + extra3;
            // The suffix is added after one more separator only when it is non-empty, so a null or
            // empty extraSuffix leaves the text unchanged.
            return !TextUtils.isEmpty(extraSuffix) ? plain + StringDecoder.decode("") + extraSuffix : plain;
        }

        public void setNetworkType(String value) {
            networkType = value;
        }

        public void setEncryptType(String value) {
            encryptType = value;
        }

        public void setTerminalId(String value) {
            terminalId = value;
        }

        public void setEncryptedPhone(String value) {
            encryptedPhone = value;
        }

        public void setInterfaceName(String value) {
            interfaceName = value;
        }

        public void setDeviceInfo(String value) {
            deviceInfo = value;
        }

        public void setDate(String value) {
            date = value;
        }

        public void setLocalTime(String value) {
            localTime = value;
        }

        public void setReserved(String value) {
            reserved = value;
        }

        public void setImsi2(String value) {
            imsi2 = value;
        }

        public void setMacAddress(String value) {
            macAddress = value;
        }

        public void setSourceInfo(String value) {
            sourceInfo = value;
        }

        /**
         * Its value, when non-empty, ends the toString output; null or empty turns the suffix off.
         */
        public void setExtraSuffix(String value) {
            extraSuffix = value;
        }

        public void setIpAddress(String value) {
            ipAddress = nonNull(value);
        }

        public void setAppId(String value) {
            appId = nonNull(value);
        }
    }
}
