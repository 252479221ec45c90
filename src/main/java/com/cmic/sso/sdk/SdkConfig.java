/*
 * Carries one number-lookup request's state: a map of typed values that the request's steps write
 * and read, the AuthConfig it was built with, and a ServerConfig for redirects. The typed getters
 * never convert; they return the default whenever the key is missing or holds another type.
 */
package com.cmic.sso.sdk;

import com.cmic.sso.sdk.config.AuthConfig;

import java.util.HashMap;

/**
 * 单次取号请求的参数集合：请求过程中各步骤读写的键值，以及本次请求所用的取号配置。
 */
public class SdkConfig {

    public final HashMap<String, Object> values = new HashMap<>();
    public final AuthConfig authConfig;
    public final ServerConfig serverConfig = new ServerConfig();

    public SdkConfig(AuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    public AuthConfig getAuthConfig() {
        return authConfig;
    }

    public ServerConfig getServerConfig() {
        return serverConfig;
    }

    /**
     * get, getValue and getString(key) all return the stored String, or null when there is none.
     */
    public String get(String key) {
        return getString(key, null);
    }

    public String getValue(String key) {
        return get(key);
    }

    public String getString(String key) {
        return get(key);
    }

    public String getString(String key, String defaultValue) {
        Object value = values.get(key);
        // A non-String value under the key, such as an Integer, gives the default, not its text.
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        // Only an exact type match counts: a Long stored under the key gives the default, not a
        // narrowed int.
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public long getLongValue(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        Object value = values.get(key);
        // In the same way, an Integer is not widened to long, so getLongValue returns 0 for it.
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        // The value is autoboxed to a Boolean, which getBoolean then matches. Ints and longs can
        // only be put through the public values map.
        values.put(key, value);
    }

    /**
     * 重定向后续请求的地址与 https 证书。
     */
    public static class ServerConfig {
        public String requestHost;
        public String certificate;

        public String getRequestHost() {
            return requestHost;
        }

        public String getCertificate() {
            return certificate;
        }
    }
}
