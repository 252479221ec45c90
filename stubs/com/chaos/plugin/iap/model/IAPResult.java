package com.chaos.plugin.iap.model;

import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the closed in-app-purchase plugin's {@code com.chaos.plugin.iap.model.IAPResult}: success with
 * data, or a failure message.
 */
public class IAPResult {
    private final boolean success;
    private final JSONObject data;
    private final String message;

    private IAPResult(boolean success, JSONObject data, String message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public static IAPResult success(Map<String, ?> data) {
        return new IAPResult(true, new JSONObject(data), null);
    }

    public static IAPResult fail(String message) {
        return new IAPResult(false, null, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public JSONObject getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
