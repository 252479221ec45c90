/*
 * Holds six string fields of a request and turns them into a JSONObject under decoded keys; the
 * setters only assign, and toJson reads whatever values are set when it is called.
 */
package com.cmic.sso.sdk.f.request;

import org.json.JSONException;
import org.json.JSONObject;

import framework.core.app.impl.StringDecoder;

public class JsonRequest {
	public String appId;
	public String operator;
	public String token;
	public String timestamp;
    public String extra;
    public String sign;
	/**
	 * Android's JSONObject.put removes the mapping for a null value, so fields that were never set
	 * do not appear in the output.
	 */
	public JSONObject toJson() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put(StringDecoder.decode(""),appId);
			jsonObj.put(StringDecoder.decode(""),token);
			jsonObj.put(StringDecoder.decode(""),timestamp);
			jsonObj.put(StringDecoder.decode(""),extra);
			jsonObj.put(StringDecoder.decode(""),sign);
            jsonObj.put(StringDecoder.decode(""),operator);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  jsonObj;
	}

	public void setSign(String sign){
	    this.sign = sign;
    }
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setOperator(String opetatoe) {
		this.operator = opetatoe;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
	
}
