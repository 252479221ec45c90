/*
 * Reads single configuration values from a named local preference store through PrefsHelper. Each
 * method gets both the store name and the entry key from StringDecoder at call time rather than
 * holding them in fields. The class keeps no state, so methods can be called in any order and
 * every call does a fresh lookup. Value readers either pass the default straight to PrefsHelper or
 * apply it afterwards when the stored text is empty. Boolean checks compare the stored text with a
 * decoded reference string, and use a fallback picked by the caller's flag when nothing is stored.
 */
package com.cmic.sso.sdk.config;

import android.text.TextUtils;

import com.cmic.sso.sdk.util.PrefsHelper;

import framework.core.app.impl.StringDecoder;

/**
 * SDK 配置读取：从本地存储中读取配置参数。
 *
 * <p>字符串常量通过 {@link StringDecoder} 在运行时取得。</p>
 */
public class SdkConfig {

    /**
     * Passes the default straight through to PrefsHelper, so it comes back when the store holds no
     * int under the key.
     */
    public static int getIntValue(int defaultValue) {
        String name = StringDecoder.decode("");
        String prefKey = StringDecoder.decode("");
        return PrefsHelper.getIntFrom(name, prefKey, defaultValue);
    }

    /**
     * The default goes straight to PrefsHelper, so a stored empty string is returned as it is,
     * unlike in getStringOrDefault.
     */
    public static String getStringValue(String defaultValue) {
        String name = StringDecoder.decode("");
        String prefKey = StringDecoder.decode("");
        return PrefsHelper.getStringFrom(name, prefKey, defaultValue);
    }

    /**
     * Reads a stored deadline in milliseconds. When none is stored, the default 0 makes the check
     * true at once, because the current time is never below 0. For example, a deadline of 1000
     * gives false with the clock at 999 and true at 1000.
     */
    public static boolean isExpired() {
        String name = StringDecoder.decode("");
        String prefKey = StringDecoder.decode("");
        long deadline = PrefsHelper.getLongFrom(name, prefKey, 0L);
        return System.currentTimeMillis() >= deadline;
    }

    /**
     * The flag picks the fallback PrefsHelper returns when nothing is stored: a decoded string
     * when true, the literal empty string when false. The result is a substring test, so any
     * stored text that contains the decoded marker gives true.
     */
    public static boolean hasOperatorTag(boolean preferSecondary) {
        String name = StringDecoder.decode("");
        String prefKey = StringDecoder.decode("");
        String fallback = preferSecondary ? StringDecoder.decode("") : "";
        String raw = PrefsHelper.getStringFrom(name, prefKey, fallback);
        return raw.contains(StringDecoder.decode(""));
    }

    public static int getIntOrDefault(int defaultValue) {
        String name = StringDecoder.decode("");
        String prefKey = StringDecoder.decode("");
        return PrefsHelper.getIntFrom(name, prefKey, defaultValue);
    }

    /**
     * Asks PrefsHelper for null as the default, so a missing entry and a stored empty string both
     * return the caller's default. TextUtils.isEmpty treats null and zero-length text alike.
     */
    public static String getStringOrDefault(String defaultValue) {
        String name = StringDecoder.decode("");
        String prefKey = StringDecoder.decode("");
        String raw = PrefsHelper.getStringFrom(name, prefKey, null);
        return TextUtils.isEmpty(raw) ? defaultValue : raw;
    }

    public static boolean hasOperatorTagAlt(boolean preferSecondary) {
        String name = StringDecoder.decode("");
        String prefKey = StringDecoder.decode("");
        String fallback = preferSecondary ? StringDecoder.decode("") : "";
        String raw = PrefsHelper.getStringFrom(name, prefKey, fallback);
        return raw.contains(StringDecoder.decode(""));
    }

    public static String getCachedString(String defaultValue) {
        String name = StringDecoder.decode("");
        String prefKey = StringDecoder.decode("");
        String raw = PrefsHelper.getStringFrom(name, prefKey, null);
        return TextUtils.isEmpty(raw) ? defaultValue : raw;
    }

    /**
     * Both branches supply a decoded fallback, so a missing entry is compared as if the fallback
     * chosen by the flag had been stored. The result is true whenever that text differs from the
     * decoded reference. equals is called on the reference, so the stored value is only the
     * argument.
     */
    public static boolean isNotMatched(boolean useApi2) {
        String name = StringDecoder.decode("");
        String prefKey = StringDecoder.decode("");
        String fallback = useApi2 ? StringDecoder.decode("") : StringDecoder.decode("");
        String raw = PrefsHelper.getStringFrom(name, prefKey, fallback);
        return !StringDecoder.decode("").equals(raw);
    }

    public static String getFallbackString(String defaultValue) {
        String name = StringDecoder.decode("");
        String prefKey = StringDecoder.decode("");
        String raw = PrefsHelper.getStringFrom(name, prefKey, null);
        return TextUtils.isEmpty(raw) ? defaultValue : raw;
    }

    public static boolean isNotMatchedAlt(boolean useApi2) {
        String name = StringDecoder.decode("");
        String prefKey = StringDecoder.decode("");
        String fallback = useApi2 ? StringDecoder.decode("") : StringDecoder.decode("");
        String raw = PrefsHelper.getStringFrom(name, prefKey, fallback);
        return !StringDecoder.decode("").equals(raw);
    }

    public static String getTrimmedString(String defaultValue) {
        String name = StringDecoder.decode("");
        String prefKey = StringDecoder.decode("");
        String raw = PrefsHelper.getStringFrom(name, prefKey, null);
        return TextUtils.isEmpty(raw) ? defaultValue : raw;
    }

    /**
     * Exact-match counterpart of isNotMatched. It is true only when the stored text, or the
     * flag-chosen fallback when none is stored, equals the decoded reference.
     */
    public static boolean isMatched(boolean useApi2) {
        String name = StringDecoder.decode("");
        String prefKey = StringDecoder.decode("");
        String fallback = useApi2 ? StringDecoder.decode("") : StringDecoder.decode("");
        String raw = PrefsHelper.getStringFrom(name, prefKey, fallback);
        return StringDecoder.decode("").equals(raw);
    }

    /**
     * Unlike the getters that pass null, this one passes an empty default; the isEmpty check still
     * maps a missing entry to defaultValue.
     */
    public static String getEmptyFallbackString(String defaultValue) {
        String name = StringDecoder.decode("");
        String prefKey = StringDecoder.decode("");
        String raw = PrefsHelper.getStringFrom(name, prefKey, "");
        return TextUtils.isEmpty(raw) ? defaultValue : raw;
    }

    public static boolean isMatchedFlag(boolean useApi2) {
        String name = StringDecoder.decode("");
        String prefKey = StringDecoder.decode("");
        String fallback = useApi2 ? StringDecoder.decode("") : StringDecoder.decode("");
        String raw = PrefsHelper.getStringFrom(name, prefKey, fallback);
        return StringDecoder.decode("").equals(raw);
    }

    public static boolean isMatchedAlt2(boolean useApi2) {
        String name = StringDecoder.decode("");
        String prefKey = StringDecoder.decode("");
        String fallback = useApi2 ? StringDecoder.decode("") : StringDecoder.decode("");
        String raw = PrefsHelper.getStringFrom(name, prefKey, fallback);
        return StringDecoder.decode("").equals(raw);
    }

    /**
     * Checks two entries in the same store that share one fallback. It returns true as soon as the
     * first entry equals its reference, and reads the second entry only when the first does not
     * match.
     */
    public static boolean isValidPair(boolean useSecondary) {
        String name = StringDecoder.decode("");
        String host1Key = StringDecoder.decode("");
        String host2Key = StringDecoder.decode("");
        String fallback = useSecondary ? StringDecoder.decode("") : StringDecoder.decode("");
        String host1 = PrefsHelper.getStringFrom(name, host1Key, fallback);
        if (StringDecoder.decode("").equals(host1)) return true;
        String host2 = PrefsHelper.getStringFrom(name, host2Key, fallback);
        return StringDecoder.decode("").equals(host2);
    }

    public static boolean isValidPairAlt(boolean useSecondary) {
        String name = StringDecoder.decode("");
        String host1Key = StringDecoder.decode("");
        String host2Key = StringDecoder.decode("");
        String fallback = useSecondary ? StringDecoder.decode("") : StringDecoder.decode("");
        String host1 = PrefsHelper.getStringFrom(name, host1Key, fallback);
        if (StringDecoder.decode("").equals(host1)) return true;
        String host2 = PrefsHelper.getStringFrom(name, host2Key, fallback);
        return StringDecoder.decode("").equals(host2);
    }
}
