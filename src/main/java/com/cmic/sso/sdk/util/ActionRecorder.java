/*
 * Keeps a thread-safe map from tag to config; once a tag is recorded, it counts as both enabled
 * and blocked.
 */
package com.cmic.sso.sdk.util;

import com.cmic.sso.sdk.SdkConfig;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录已打开授权页的请求：这类请求的结果由授权页处理，不再回调调用方，也不再发起新的网络请求。
 */
public class ActionRecorder {

    public static final ConcurrentHashMap<String, SdkConfig> records = new ConcurrentHashMap<>();

    /**
     * Null tags are dropped, and a null config makes ConcurrentHashMap throw NullPointerException.
     */
    public static void record(String tag, SdkConfig config) {
        if (tag != null) {
            records.put(tag, config);
        }
    }

    public static boolean isEnabled(String tag) {
        return tag != null && records.containsKey(tag);
    }

    public static boolean isBlocked(String tag) {
        return isEnabled(tag);
    }
}
