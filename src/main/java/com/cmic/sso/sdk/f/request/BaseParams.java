/*
 * Base for request parameter objects, each of which turns itself into JSON.
 */
package com.cmic.sso.sdk.f.request;

import org.json.JSONObject;

/**
 * 请求参数基类：各接口参数以 JSON 形式发送。
 */
public abstract class BaseParams {

    public abstract JSONObject toJson();
}
