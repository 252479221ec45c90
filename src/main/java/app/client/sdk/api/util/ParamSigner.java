/*
 * Signs or verifies a string map. One decoded key is removed, the remaining entries are flattened
 * into key-value text in the map's own iteration order, and that text goes to RsaSigner as UTF-8.
 */
package app.client.sdk.api.util;

import com.google.common.base.Charsets;

import java.util.Map;

import framework.core.app.impl.StringDecoder;

public class ParamSigner {
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static boolean verify(Map<String, String> map, String publicKey, String signature) {
        // The removal changes the caller's map, not a copy.
        map.remove(StringDecoder.decode(""));
        return RsaSigner.verifyText(toQueryString(map), Charsets.UTF_8, publicKey, signature);
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * For example, "a.b.c" with "." gives "a.b". Null or empty input, an empty separator, or no
     * match returns str unchanged.
     */
    public static String substringBeforeLast(String str, String separator) {
        if (!isEmpty(str) && !isEmpty(separator)) {
            int pos = str.lastIndexOf(separator);
            return pos == -1 ? str : str.substring(0, pos);
        } else {
            return str;
        }
    }

    public static String sign(Map<String, String> map, String privateKey) {
        map.remove(StringDecoder.decode(""));
        return RsaSigner.signText(toQueryString(map), Charsets.UTF_8, privateKey);
    }

    public static String toQueryString(Map<String, String> map) {
        // A null or empty map gives an empty string, which RsaSigner then rejects; a null value is
        // appended as the text null.
        if (map == null) {
            return "";
        }
        StringBuffer queryString = new StringBuffer();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            queryString.append(entry.getKey());
            queryString.append(StringDecoder.decode(""));
            queryString.append(entry.getValue());
            queryString.append(StringDecoder.decode(""));
        }
        String result = queryString.toString();
        if (result.endsWith(StringDecoder.decode(""))) {
            result = substringBeforeLast(result, StringDecoder.decode(""));
        }
        return result;
    }
}
