/*
 * Holds the fields of an authentication request as public strings plus one JSON object, filled
 * through setters. toJson writes twelve of these fields into a JSONObject under keys obtained from
 * StringDecoder. toString returns that JSON text, so printing the object uses the same output. The
 * nested lighter holder carries a similar field set and writes eleven of them. A signature is
 * computed on request by joining selected fields, including the sign field itself, and hashing
 * them with HashUtil, so every field that should count must be set before the call.
 */
package com.cmic.sso.sdk.f.request;

import com.cmic.sso.sdk.util.HashUtil;

import org.json.JSONException;
import org.json.JSONObject;

import framework.core.app.impl.StringDecoder;

/**
 * 认证参数：组装鉴权接口所需的签名参数。
 */
public class AuthParams extends BaseParams {

    /**
     * The fields from appId through extra are the ones toJson writes, in declaration order.
     */
    public String appId;
    public String token;
    public String nonce;
    public String sign;
    public String operator;
    public String phone;
    public String version;
    public String imsi;
    public String userAgent;
    public String requestId;
    public String extraKey;
    public JSONObject extra;
    /**
     * The fields from here down are stored by setters but never written by toJson.
     */
    public String appKey;
    public String imsi2;
    public String networkType;
    public String encryptType;
    public String deviceId;
    public String macAddress;
    public String terminalId;

    @Override
    public JSONObject toJson() {
        // Each put has its own try block that returns the partly filled object on failure, so a
        // JSONException keeps only the keys added before the failing one. org.json's put removes
        // the key when the value is null, so an unset field adds no key rather than a JSON null.
        JSONObject state = new JSONObject();
        String keyA = StringDecoder.decode("");
        try {
            state.put(keyA, appId);
        } catch (JSONException e) {
            e.printStackTrace();
            return state;
        }
        String keyB = StringDecoder.decode("");
        try {
            state.put(keyB, token);
        } catch (JSONException e) {
            e.printStackTrace();
            return state;
        }
        String keyC = StringDecoder.decode("");
        try {
            state.put(keyC, nonce);
        } catch (JSONException e) {
            e.printStackTrace();
            return state;
        }
        String keyD = StringDecoder.decode("");
        try {
            state.put(keyD, sign);
        } catch (JSONException e) {
            e.printStackTrace();
            return state;
        }
        String keyE = StringDecoder.decode("");
        try {
            state.put(keyE, operator);
        } catch (JSONException e) {
            e.printStackTrace();
            return state;
        }
        String keyF = StringDecoder.decode("");
        try {
            state.put(keyF, phone);
        } catch (JSONException e) {
            e.printStackTrace();
            return state;
        }
        String keyG = StringDecoder.decode("");
        try {
            state.put(keyG, version);
        } catch (JSONException e) {
            e.printStackTrace();
            return state;
        }
        String keyH = StringDecoder.decode("");
        try {
            state.put(keyH, imsi);
        } catch (JSONException e) {
            e.printStackTrace();
            return state;
        }
        String keyI = StringDecoder.decode("");
        try {
            state.put(keyI, userAgent);
        } catch (JSONException e) {
            e.printStackTrace();
            return state;
        }
        String keyJ = StringDecoder.decode("");
        try {
            state.put(keyJ, requestId);
        } catch (JSONException e) {
            e.printStackTrace();
            return state;
        }
        String keyK = StringDecoder.decode("");
        try {
            state.put(keyK, extraKey);
        } catch (JSONException e) {
            e.printStackTrace();
            return state;
        }
        String keyL = StringDecoder.decode("");
        try {
            // extra is put as a nested JSONObject, not as its text, so it appears in the output as
            // an embedded object.
            state.put(keyL, extra);
        } catch (JSONException e) {
            e.printStackTrace();
            return state;
        }
        return state;
    }

    public void setAppKey(String value) {
        appKey = value;
    }

    public void setImsi2(String value) {
        imsi2 = value;
    }

    public void setNetworkType(String value) {
        networkType = value;
    }

    public void setEncryptType(String value) {
        encryptType = value;
    }

    public void setDeviceId(String value) {
        deviceId = value;
    }

    public void setMacAddress(String value) {
        macAddress = value;
    }

    public void setTerminalId(String value) {
        terminalId = value;
    }

    /**
     * Stores the given object's reference, so later changes to that object show up in any later
     * toJson output.
     */
    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    /** 以 appId、nonce、传入值与 sign 拼接后计算摘要。 */
    public String computeSign(String extra) {
        // Java string concatenation turns a null field into the text "null", so an unset appId,
        // nonce or sign still changes the hashed input instead of failing. For example, appId "a",
        // nonce "n", argument "x" and sign "s" hash the text "anxs".
        String expression = appId + nonce + extra + sign;
        return HashUtil.hashString(expression);
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setExtraKey(String extraKey) {
        this.extraKey = extraKey;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void reset(String value) {}

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        // Builds the JSON anew on each call, so the text always reflects the current field values.
        return toJson().toString();
    }

    /**
     * Lighter request holder with its own copies of the common fields. It does not extend
     * BaseParams and shares no state with the outer object.
     */
    public static class AuthParamsLite {

        public String appId;
        public String token;
        public String nonce;
        public String sign;
        public String operator;
        public String phone;
        public String version;
        public String imsi;
        public String userAgent;
        public String requestId;
        public String extraKey;
        /**
         * The fields from sourceInfo down are only set, never written by toJson.
         */
        public String sourceInfo;
        public String localTime;
        public String date;
        public String timestamp;
        public String networkType;
        public String address;
        public String addresses;
        public String featureFlag;
        public String systemState;

        public JSONObject toJson() {
            // Follows the same per-key pattern as the outer toJson. The last catch needs no early
            // return because only the return follows it.
            JSONObject json = new JSONObject();
            String keyA = StringDecoder.decode("");
            try {
                json.put(keyA, appId);
            } catch (JSONException e) {
                e.printStackTrace();
                return json;
            }
            String keyB = StringDecoder.decode("");
            try {
                json.put(keyB, token);
            } catch (JSONException e) {
                e.printStackTrace();
                return json;
            }
            String keyC = StringDecoder.decode("");
            try {
                json.put(keyC, nonce);
            } catch (JSONException e) {
                e.printStackTrace();
                return json;
            }
            String keyD = StringDecoder.decode("");
            try {
                json.put(keyD, sign);
            } catch (JSONException e) {
                e.printStackTrace();
                return json;
            }
            String keyE = StringDecoder.decode("");
            try {
                json.put(keyE, operator);
            } catch (JSONException e) {
                e.printStackTrace();
                return json;
            }
            String keyF = StringDecoder.decode("");
            try {
                json.put(keyF, phone);
            } catch (JSONException e) {
                e.printStackTrace();
                return json;
            }
            String keyG = StringDecoder.decode("");
            try {
                json.put(keyG, version);
            } catch (JSONException e) {
                e.printStackTrace();
                return json;
            }
            String keyH = StringDecoder.decode("");
            try {
                json.put(keyH, imsi);
            } catch (JSONException e) {
                e.printStackTrace();
                return json;
            }
            String keyI = StringDecoder.decode("");
            try {
                json.put(keyI, userAgent);
            } catch (JSONException e) {
                e.printStackTrace();
                return json;
            }
            String keyJ = StringDecoder.decode("");
            try {
                json.put(keyJ, requestId);
            } catch (JSONException e) {
                e.printStackTrace();
                return json;
            }
            String keyK = StringDecoder.decode("");
            try {
                json.put(keyK, extraKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        public void setSourceInfo(String value) {
            sourceInfo = value;
        }

        public void setLocalTime(String value) {
            localTime = value;
        }

        public void setDate(String value) {
            date = value;
        }

        public void setTimestamp(String value) {
            timestamp = value;
        }

        public void setNetworkType(String value) {
            networkType = value;
        }

        public void setAddress(String value) {
            address = value;
        }

        public void setAddresses(String value) {
            addresses = value;
        }

        public void setFeatureFlag(String value) {
            featureFlag = value;
        }

        public void setSystemState(String value) {
            systemState = value;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setNonce(String nonce) {
            this.nonce = nonce;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setExtraKey(String extraKey) {
            this.extraKey = extraKey;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }
}
