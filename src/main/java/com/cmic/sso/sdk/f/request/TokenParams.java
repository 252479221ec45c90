/*
 * Holds the fields of a token request and writes eight of them into a JSONObject under keys from
 * StringDecoder. Each put is guarded separately, and a failure returns the object filled so far.
 * requestType, sourceInfo, networkType, encryptType and terminalId are set through setters but
 * never written by toJson. computeHash hashes a separate small subset of the fields.
 */
package com.cmic.sso.sdk.f.request;

import com.cmic.sso.sdk.util.HashUtil;

import org.json.JSONException;
import org.json.JSONObject;

import framework.core.app.impl.StringDecoder;

/**
 * 获取 Token 接口参数。
 */
public class TokenParams extends BaseParams {

    public String appId;
    public String token;
    public String nonce;
    public String sign;
    public String phone;
    public String version;
    public String extraInfo;
    public String imsi;
    public String requestType;
    public String sourceInfo;
    public String networkType;
    public String encryptType;
    public String terminalId;

    @Override
    public JSONObject toJson() {
        // Unset fields are left out, because org.json's put removes the key when the value is
        // null.
        JSONObject payload = new JSONObject();
        String keyA = StringDecoder.decode("");
        try {
            payload.put(keyA, appId);
        } catch (JSONException e) {
            e.printStackTrace();
            return payload;
        }
        String keyB = StringDecoder.decode("");
        try {
            payload.put(keyB, token);
        } catch (JSONException e) {
            e.printStackTrace();
            return payload;
        }
        String keyC = StringDecoder.decode("");
        try {
            payload.put(keyC, nonce);
        } catch (JSONException e) {
            e.printStackTrace();
            return payload;
        }
        String keyD = StringDecoder.decode("");
        try {
            payload.put(keyD, sign);
        } catch (JSONException e) {
            e.printStackTrace();
            return payload;
        }
        String keyE = StringDecoder.decode("");
        try {
            payload.put(keyE, phone);
        } catch (JSONException e) {
            e.printStackTrace();
            return payload;
        }
        String keyF = StringDecoder.decode("");
        try {
            payload.put(keyF, version);
        } catch (JSONException e) {
            e.printStackTrace();
            return payload;
        }
        String keyG = StringDecoder.decode("");
        try {
            payload.put(keyG, extraInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            return payload;
        }
        String keyH = StringDecoder.decode("");
        try {
            payload.put(keyH, imsi);
        } catch (JSONException e) {
            e.printStackTrace();
            return payload;
        }
        return payload;
    }

    public String computeHash() {
        // Joins appId, phone, version and a decoded suffix, and a null field becomes the text
        // "null". For example, appId "a", phone "p" and version "1" give "ap1" followed by the
        // suffix.
        String plain = appId + phone + version + StringDecoder.decode("");
        // The hash is lowercased, so any comparison against it must use lowercase text.
        return HashUtil.hashString(plain).toLowerCase();
    }

    public void setRequestType(String value) {
        requestType = value;
    }

    public void setSourceInfo(String value) {
        sourceInfo = value;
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

    public void setVersion(String version) {
        this.version = version;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
