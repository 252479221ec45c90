/*
 * Keeps an encrypted token, its expiry time and an associated code both in static fields and in
 * the default PrefsHelper file. loadToken and compareCachedCode fill the fields lazily from
 * storage, updateCache sets the fields and writes storage on a background thread, and verifyCode
 * decides whether a cached token can be reused for the configured code. The rooted flag is
 * computed once when the class loads; when it is set, storage writes are skipped, and a matching
 * code removes stored entries before validity is checked.
 */
package com.cmic.sso.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.cmic.sso.sdk.SdkConfig;

import framework.core.app.impl.StringDecoder;

public class TokenCache {
    /**
     * Evaluated at class initialisation, so the first use of TokenCache runs the root probe and
     * may wait on an external process.
     */
    public static boolean rooted = RootChecker.isDeviceRooted();
    public static String cachedAuthToken;
    public static long expireTime = 0;
    public static String cachedAuthCode;

    /**
     * Returns 0 when no code is found in memory or storage, 1 when the cached code equals code,
     * and 2 otherwise; for example, a stored code compared with a different argument gives 2. A
     * value read from storage is kept in cachedAuthCode for later calls.
     */
    public static int compareCachedCode(String code) {
        String cached = cachedAuthCode;
        if (!TextUtils.isEmpty(cached)) {
            cached = cachedAuthCode;
        } else {
            String key = StringDecoder.decode("");
            cached = PrefsHelper.getString(key, "");
            cachedAuthCode = cached;

        }
        if (TextUtils.isEmpty(cached)) {
            return 0;
        }
        if (cached.equals(code)) {
            return 1;
        }
        return 2;
    }

    /**
     * Returns the in-memory token when present; otherwise it decrypts the stored token with
     * KeyStoreUtil, caches the result, and loads expireTime from storage as a side effect. Returns
     * null when nothing is stored.
     */
    public static String loadToken(Context ctx) {
        if (!TextUtils.isEmpty(cachedAuthToken)) {
            return cachedAuthToken;
        }
        String key = StringDecoder.decode("");
        String encrypted = PrefsHelper.getString(key, "");

        String authTokenUseridEncrypt = encrypted;
        if (TextUtils.isEmpty(authTokenUseridEncrypt)) {
            String message = StringDecoder.decode("");
            String msg = StringDecoder.decode("");
            DebugLog.logError(message, msg);
            return null;
        }
        String key1 = StringDecoder.decode("");
        expireTime = PrefsHelper.getLong(key1, 0L);
        String decrypted = KeyStoreUtil.decryptWithStoredKey(ctx, authTokenUseridEncrypt);
        cachedAuthToken = decrypted;
        return decrypted;
    }

    /**
     * Writes only when encryption yields a non-empty result, so a failed encryption leaves the
     * earlier stored entries untouched; the code is stored unencrypted beside the token.
     */
    public static void saveToken(Context country, String token, long expiry, String code) {

        String encrypted = KeyStoreUtil.encryptWithStoredKey(country, token);
        if (!TextUtils.isEmpty(encrypted)) {
            // 复写缓存
            String key = StringDecoder.decode("");
            PrefsHelper.putString(key, encrypted);
            String key1 = StringDecoder.decode("");
            PrefsHelper.putLong(key1, expiry);
            String key2 = StringDecoder.decode("");
            PrefsHelper.putString(key2, code);
        }
    }

    /**
     * Writes the comparison result into config as a string before acting on it. Only result 1 can
     * lead to true; on a rooted device the stored entries are then removed while memory is kept,
     * and isCacheValid decides the outcome.
     */
    public static boolean verifyCode(SdkConfig config) {
        String string = StringDecoder.decode("");

        boolean flag = config.getBoolean(string, false);
        // The flag chooses which config key supplies the code to compare.
        String codeKey = StringDecoder.decode(!flag ? "" : "");
        String s = config.getString(codeKey);

        int comparisonResult = compareCachedCode(s);
        String resultKey = StringDecoder.decode("");
        String s2 = comparisonResult + "";
        config.putString(resultKey, s2);
        String tag = StringDecoder.decode("");
        String s3 = StringDecoder.decode("")
                + comparisonResult;
        DebugLog.logDebug(tag, s3);
        if (comparisonResult == 1) {
            if (rooted) {
                String rootTag = StringDecoder.decode("");
                String rootMessage = StringDecoder.decode("");
                DebugLog.logDebug(rootTag, rootMessage);
                clearCache(false);
            }
            return isCacheValid();
        }
        return false;
    }

    /**
     * Writes the same three entries as saveToken, under the same condition.
     */
    public static void persistToken(Context country, String token, long expiry, String code) {

        String encrypted = KeyStoreUtil.encryptWithStoredKey(country, token);
        if (!TextUtils.isEmpty(encrypted)) {
            // 复写缓存
            String key = StringDecoder.decode("");
            PrefsHelper.putString(key, encrypted);
            String key1 = StringDecoder.decode("");
            PrefsHelper.putLong(key1, expiry);
            String key2 = StringDecoder.decode("");
            PrefsHelper.putString(key2, code);
        }
    }

    /**
     * The memory fields are set before the rooted check, so on a rooted device the token is usable
     * in this process but never persisted. Persisting also needs a non-empty code and happens
     * later on a ThreadUtils task, so storage can briefly lag the fields.
     */
    public static void updateCache(final Context country, String token, long expiry, String code) {

        final String token_ = token;
        final long expireTime_ = expiry;
        final String authCode_ = code;
        cachedAuthToken = token_;
        expireTime = expireTime_;
        cachedAuthCode = authCode_;
        if (rooted) {
            // env is rooted; not to write to storage
            return;
        }
        if (!TextUtils.isEmpty(authCode_)) {


            ThreadUtils.execute(new ThreadUtils.SafeTask() {
                @Override
                public void doWork() {
                    String message = StringDecoder.decode("");
                    String msg = StringDecoder.decode("");
                    DebugLog.logDebug(message, msg);
                    TokenCache.saveToken(country, token_, expireTime_, authCode_);
                }
            });
        }
    }

    public static boolean isRooted() {
        return rooted;
    }

    /**
     * Needs more than two minutes left: with now at 1,000,000 ms, an expiry of 1,120,000 gives
     * exactly 120000 and is rejected, while 1,120,001 passes. An expiry of 0 always fails.
     */
    public static boolean isValidUntil(long expiry) {
        long now = System.currentTimeMillis();
        String s = "" + expiry;

        DebugLog.logDebug(StringDecoder.decode(""), s);
        String s1 = "" + now;
        DebugLog.logDebug(StringDecoder.decode(""), s1);
        // 剩余有效期超过两分钟才算有效的缓存
        return (expiry - now) > 120000;

    }

    /**
     * The in-memory token takes precedence; without it, the cache is valid only with both a stored
     * encrypted token and a stored expiry more than two minutes ahead. The log masks the token but
     * prints the code and the expiry.
     */
    public static boolean isCacheValid() {
        String tag = StringDecoder.decode("");
        String msg = (cachedAuthToken != null ? "***" : null) + " "
                + cachedAuthCode + " " + expireTime;
        DebugLog.logDebug(tag, msg);
        if (!TextUtils.isEmpty(cachedAuthToken)) {
            return isValidUntil(expireTime);
        }
        String key1 = StringDecoder.decode("");
        String val = PrefsHelper.getString(key1, "");
        long mExpire = PrefsHelper.getLong(StringDecoder.decode(""), 0);
        return !TextUtils.isEmpty(val) && isValidUntil(mExpire);
    }

    /**
     * Removes the three stored entries and clears the memory fields only when clearMemory is true,
     * which is why the rooted path in verifyCode can still accept an in-memory token.
     */
    public static void clearCache(boolean clearMemory) {
        String key = StringDecoder.decode("");
        PrefsHelper.remove(key);
        key = StringDecoder.decode("");
        PrefsHelper.remove(key);
        key = StringDecoder.decode("");
        PrefsHelper.remove(key);
        if (clearMemory) {
            cachedAuthToken = null;
            cachedAuthCode = null;
            expireTime = 0L;
        }
    }
}
