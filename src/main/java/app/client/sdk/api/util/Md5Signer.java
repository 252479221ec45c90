/*
 * Builds an upper-case hex signature for a sorted parameter map. Qualifying entries are joined in
 * key order, a sign key from SignSettings is appended, and md5Hex hashes the text. A separate
 * helper gives an upper-cased random UUID string.
 */
package app.client.sdk.api.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;
import java.util.UUID;

import framework.core.app.impl.StringDecoder;

public class Md5Signer {
    public static String md5Hex(String source) {
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(""));
            md.update(source.getBytes(StandardCharsets.UTF_8));
            byte[] digest = md.digest();
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF turns signed bytes into 0..255. For example, -1 becomes 255,
                // written as ff, while 10 becomes a single digit a, so a decoded prefix is
                // appended before it.
                int val = digest[i] & 0xFF;
                if (Integer.toHexString(val).length() == 1) {
                    hexValue.append(StringDecoder.decode(""));
                }
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String sign(SortedMap<String, String> parameters) {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Null or empty values, and the two keys named by decoded strings, are left out of the
            // signed text.
            if (null != value && !"".equals(value)
                    && !StringDecoder.decode("").equals(key)
                    && !StringDecoder.decode("").equals(key)) {
                sb.append(key + StringDecoder.decode("") + value + StringDecoder.decode(""));
            }
        }
        sb.append(StringDecoder.decode("") + app.client.sdk.api.config.settings.SignSettings.INSTANCE.getSignKey());
        String sign = md5Hex(sb.toString());
        return sign.toUpperCase();
    }

    public static String randomUuid() {
        // The decoded string is used as a regular expression, and its matches are removed before
        // upper-casing.
        String uuid = UUID.randomUUID().toString().replaceAll(StringDecoder.decode(""), "").toUpperCase();
        return uuid;
    }
}
