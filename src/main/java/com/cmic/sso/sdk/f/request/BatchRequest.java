/*
 * Builds a two-part JSON request from a HeaderInfo and a JsonArrayHolder. The header's five
 * strings go into one nested object and the holder's JSONArray into a second one, and each is
 * attached to the root under a decoded key. toJson uses both holders directly, so both must be set
 * before it is called. HeaderInfo can also produce a hash over its phone, timestamp, nonce and
 * token plus a decoded suffix.
 */
package com.cmic.sso.sdk.f.request;

import com.cmic.sso.sdk.util.HashUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import framework.core.app.impl.StringDecoder;

public class BatchRequest extends BaseParams {

    public HeaderInfo header;

    public JsonArrayHolder arrays;

    @Override
    public JSONObject toJson() {
        // Each nested object is attached to the root only after its last field is put. A failure
        // while filling the five header fields therefore returns a root with neither part, and a
        // failure on the array leaves only the header part.
        JSONObject root = new JSONObject();
        JSONObject bodyJson = new JSONObject();
        JSONObject headerJson = new JSONObject();

        String keyA = StringDecoder.decode("");
        try {
            bodyJson.put(keyA, header.getAppId());
        } catch (JSONException e) {
            e.printStackTrace();
            return root;
        }
        String keyB = StringDecoder.decode("");
        try {
            bodyJson.put(keyB, header.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
            return root;
        }
        String keyC = StringDecoder.decode("");
        try {
            bodyJson.put(keyC, header.getNonce());
        } catch (JSONException e) {
            e.printStackTrace();
            return root;
        }
        String keyD = StringDecoder.decode("");
        try {
            bodyJson.put(keyD, header.getTimestamp());
        } catch (JSONException e) {
            e.printStackTrace();
            return root;
        }
        String keyE = StringDecoder.decode("");
        try {
            bodyJson.put(keyE, header.getPhone());
            root.put(StringDecoder.decode(""), bodyJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return root;
        }
        String keyF = StringDecoder.decode("");
        try {
            // The JSONArray is placed as an object, so it is embedded as an array rather than as
            // text.
            headerJson.put(keyF, arrays.getItems());
            root.put(StringDecoder.decode(""), headerJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return root;
        }
        return root;
    }

    public void setArrays(JsonArrayHolder arrays) {
        this.arrays = arrays;
    }

    public void setHeader(HeaderInfo header) {
        this.header = header;
    }

    /**
     * 内嵌可序列化的数组包装器。
     */
    public static class JsonArrayHolder {
        public JSONArray items;

        public JSONArray getItems() {
            return items;
        }

        public void setItems(JSONArray items) {
            this.items = items;
        }
    }

    /**
     * 包含应用标识、时间戳、令牌等信息的请求头。
     */
    public static class HeaderInfo {
        public String appId;
        public String token;
        public String nonce;
        public String timestamp;
        public String phone;

        public String computeSign() {
            // phone + timestamp + nonce + token 加固定后缀后计算摘要
            return HashUtil.hashString(phone + timestamp + nonce + token + StringDecoder.decode(""));
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }

        public void setNonce(String nonce) {
            this.nonce = nonce;
        }

        public String getNonce() {
            return nonce;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }
    }
}
