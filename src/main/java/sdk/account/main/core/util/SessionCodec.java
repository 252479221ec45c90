/*
 * Reads session values from HTTP response cookie headers and builds signed cookie strings for
 * requests. parseCookies and parseValueCookie split each header with parseKeyValues, replace the
 * process-wide default CookieHandler and URL-decode what they found. parseCookies also
 * RSA-decrypts the name and checks it against the token with verifyToken. buildToken and
 * signCookieMaybeDecoded turn request data into bytes for signCookie, which hashes the token,
 * combines the checksums of the data and key, RSA-encrypts the result and joins it with the
 * URL-encoded token.
 */
package sdk.account.main.core.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import sdk.account.login.core.exception.LoginException;
import accountkit.sdk.base.account.model.Account;
import apm.base.sdk.util.HashUtils;
import framework.core.app.impl.StringDecoder;

public class SessionCodec {
    public static final String NAME_KEY;
    public static final String SIGNATURE_KEY;
    public static final String TOKEN_KEY;
    public static final String VALUE_KEY;

    static {
        StringDecoder.decode("");
        TOKEN_KEY = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        NAME_KEY = StringDecoder.decode("");
        VALUE_KEY = StringDecoder.decode("");
        SIGNATURE_KEY = StringDecoder.decode("");
    }

    public static Map<String, String> parseCookies(Response url, String endpoint) {
        Map<String, String> map = new HashMap<>();
        if (url != null) {
            List<String> cookies = url.headers(StringDecoder.decode(""));
            if (cookies != null) {
                // Later headers overwrite earlier ones, so if two headers carry a token the map
                // keeps the second.
                for (String cookie : cookies) {
                    if (!TextUtils.isEmpty(cookie)) {
                        Map<String, String> keyValues = parseKeyValues(cookie);
                        String token = keyValues.get(TOKEN_KEY);
                        String name = keyValues.get(NAME_KEY);
                        String value = keyValues.get(VALUE_KEY);
                        if (!TextUtils.isEmpty(token)) {
                            map.put(TOKEN_KEY, token);
                        }
                        if (!TextUtils.isEmpty(name)) {
                            map.put(NAME_KEY, name);
                        }
                        if (!TextUtils.isEmpty(value)) {
                            map.put(VALUE_KEY, value);
                        }
                    }
                }
            }
        }
        // Install a fresh default cookie handler with an empty store
        CookieManager cookieManager = new CookieManager();
        // setDefault replaces the default CookieHandler for the whole process, not just for this
        // call.
        CookieHandler.setDefault(cookieManager);
        cookieManager.getCookieStore().removeAll();
        String encodedName = map.get(NAME_KEY);
        String encodedToken = map.get(TOKEN_KEY);
        String encodedValue = map.get(VALUE_KEY);
        if (encodedValue != null) {
            try {
                // If decoding fails, the raw encoded value stays in the map.
                map.put(VALUE_KEY, URLDecoder.decode(encodedValue, StringDecoder.decode("")));
            } catch (UnsupportedEncodingException e) {
            }
        }
        // Without both a token and a name, no decryption is attempted. An empty map becomes null;
        // otherwise the partial map, such as just the decoded value, is returned.
        if (map.get(TOKEN_KEY) == null || map.get(NAME_KEY) == null) {
            if (map.size() == 0) {
                return null;
            }
            return map;
        }
        try {
            String decodedName = URLDecoder.decode(encodedName, StringDecoder.decode(""));
            // A failed decryption or verification turns the whole result into null, even if a
            // value was parsed.
            String decrypted = RsaCipher.rsaDecrypt(decodedName, endpoint);
            if (decrypted == null) {
                return null;
            }
            String[] parts = verifyToken(decrypted, encodedToken);
            if (parts == null) {
                return null;
            }
            // On success the token is replaced by its URL-decoded form, and the digits part is
            // stored under SIGNATURE_KEY.
            map.put(SIGNATURE_KEY, parts[1]);
            map.put(TOKEN_KEY, parts[0]);
            return map;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Unlike signCookie, missing account data throws here instead of returning null. The uri is
     * encoded with a named charset, and the result can still be null when signCookie returns null.
     */
    public static String buildToken(Context context, Account cookie, String uri) throws LoginException {
        if (cookie == null) {
            throw new LoginException(StringDecoder.decode(""));
        }
        String token = ConfigHelper.getToken(cookie);
        String endpoint = ConfigHelper.getEndpoint(cookie);
        String key = ConfigHelper.getKey(cookie);
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(endpoint) || TextUtils.isEmpty(key)) {
            throw new LoginException(StringDecoder.decode(""));
        }
        byte[] bytes = uri.getBytes(Charset.forName(StringDecoder.decode("")));
        return signCookie(context, endpoint, token, key, bytes);
    }

    /**
     * Keeps only the value. It returns a one-entry map with the URL-decoded value, or null when no
     * header carried a value or decoding fails.
     */
    public static Map<String, String> parseValueCookie(Response url) {
        Map<String, String> map = new HashMap<>();
        if (url != null) {
            List<String> cookies = url.headers(StringDecoder.decode(""));
            if (cookies != null) {
                for (String cookie : cookies) {
                    if (!TextUtils.isEmpty(cookie)) {
                        String value = parseKeyValues(cookie).get(VALUE_KEY);
                        if (!TextUtils.isEmpty(value)) {
                            map.put(VALUE_KEY, value);
                        }
                    }
                }
            }
        }
        // Install a fresh default cookie handler with an empty store
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        cookieManager.getCookieStore().removeAll();
        String encodedValue = map.get(VALUE_KEY);
        if (encodedValue != null) {
            try {
                map.put(VALUE_KEY, URLDecoder.decode(encodedValue, StringDecoder.decode("")));
                return map;
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * A failed URL decode keeps the original data. getBytes() without a charset uses the platform
     * default, unlike buildToken.
     */
    public static String signCookieMaybeDecoded(Context context, String endpoint, String token, String key, String data, boolean needsDecode) throws LoginException {
        if (needsDecode) {
            try {
                data = URLDecoder.decode(data, StringDecoder.decode(""));
            } catch (UnsupportedEncodingException e) {
            }
        }
        return signCookie(context, endpoint, token, key, data.getBytes());
    }

    /**
     * Empty input or any exception returns the immutable Collections.EMPTY_MAP, so callers must
     * not add to the result.
     */
    public static Map<String, String> parseKeyValues(String text) {
        if (TextUtils.isEmpty(text)) {
            return Collections.EMPTY_MAP;
        }
        try {
            // split treats both separators as regular expressions. A pair is kept only when it
            // splits into exactly two pieces. A pair without the inner separator, with it twice,
            // or with an empty value is skipped, because split drops trailing empty strings. For a
            // repeated key, the last pair wins.
            String[] pairs = text.split(StringDecoder.decode(""));
            HashMap<String, String> hashMap = new HashMap<>();
            for (String pair : pairs) {
                if (!TextUtils.isEmpty(pair)) {
                    String[] keyValue = pair.split(StringDecoder.decode(""));
                    if (keyValue != null && keyValue.length == 2) {
                        hashMap.put(keyValue[0], keyValue[1]);
                    }
                }
            }
            return hashMap;
        } catch (Exception e) {
            return Collections.EMPTY_MAP;
        }
    }

    /**
     * The first argument is the decrypted text to check. Its first part must equal the hash of the
     * URL-decoded token and its second part must be digits only; any further parts are ignored. A
     * match returns {decoded token, digits}, otherwise null.
     */
    public static String[] verifyToken(String separator, String encodedToken) {
        String[] result = null;
        String[] parts = separator.split(StringDecoder.decode(""));
        if (parts == null || parts.length < 2) {
            return null;
        }
        String hash = parts[0];
        String number = parts[1];
        String token;
        try {
            token = URLDecoder.decode(encodedToken, StringDecoder.decode(""));
        } catch (Exception e) {
            return null;
        }
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        if (hash.equals(HashUtils.hashString(token)) && TextUtils.isDigitsOnly(number)) {
            result = new String[]{token, number};
        }
        return result;
    }

    /**
     * An empty token or key returns null rather than throwing.
     */
    public static String signCookie(Context context, String endpoint, String token, String key, byte[] data) throws LoginException {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(key)) {
            return null;
        }
        // Negative checksums count as failures, so both XOR inputs are non-negative and so is
        // their XOR; key checksum 6 and data checksum 3 give 5.
        long dataChecksum = Checksum.compute(data);
        if (dataChecksum < 0) {
            throw new LoginException(StringDecoder.decode(""));
        }
        String tokenHash = HashUtils.hashString(token);
        if (tokenHash == null) {
            throw new LoginException(StringDecoder.decode(""));
        }
        long keyChecksum = Checksum.compute(key.getBytes());
        if (keyChecksum < 0) {
            throw new LoginException(StringDecoder.decode(""));
        }
        // The plaintext holds the XOR of the checksums, then the token hash, and is encrypted by
        // RsaCipher with endpoint; a null cipher gives a null result.
        String encrypted = RsaCipher.rsaEncrypt(StringDecoder.decode("") + (keyChecksum ^ dataChecksum) + StringDecoder.decode("") + tokenHash, endpoint);
        if (encrypted == null) {
            return null;
        }
        try {
            String encodedToken = URLEncoder.encode(token, StringDecoder.decode(""));
            String encodedCipher = URLEncoder.encode(encrypted, StringDecoder.decode(""));
            // The output starts with TOKEN_KEY, then the encoded token, then the encoded cipher,
            // joined by decoded separators.
            if (TextUtils.isEmpty(encodedToken) || TextUtils.isEmpty(encodedCipher)) {
                return null;
            }
            return TOKEN_KEY + StringDecoder.decode("") + encodedToken + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + encodedCipher;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
