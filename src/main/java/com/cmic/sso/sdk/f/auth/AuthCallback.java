/*
 * Callback that receives a request's result code, message and JSON body.
 */
package com.cmic.sso.sdk.f.auth;

import org.json.JSONObject;

/**
 * 网络请求结果回调。
 */
public interface AuthCallback {

    void onResult(String resultCode, String msg, JSONObject jsonObject);
}
