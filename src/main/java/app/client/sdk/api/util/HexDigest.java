/*
 * Renders bytes as lowercase hex, and hashes input with an algorithm chosen by a decoded name,
 * returning the digest in that hex form.
 */
package app.client.sdk.api.util;

import java.security.MessageDigest;

import framework.core.app.impl.StringDecoder;

public class HexDigest {
    public static String toHex(byte[] bytes) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so adding 256 maps -1 to 255 and keeps every value in 0..255.
            int signedByte = bytes[i];
            if (signedByte < 0) {
                signedByte += 256;
            }
            if (signedByte < 16) {
                hexString.append(StringDecoder.decode("Uw=="));
            }
            hexString.append(Integer.toHexString(signedByte));
        }
        return hexString.toString();
    }

    public static String sha1Hex(byte[] bytes) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance(StringDecoder.decode("LixU"));
            sha1.update(bytes);
            return toHex(sha1.digest());
        } catch (Exception e) {
            return null;
        }
    }
}
