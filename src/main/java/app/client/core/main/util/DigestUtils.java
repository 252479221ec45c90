/*
 * Turns bytes into a hex string, either directly or after hashing them with a MessageDigest whose
 * algorithm name is decoded at run time; digestHex passes the digest output to toHex.
 */
package app.client.core.main.util;

import java.security.MessageDigest;

import framework.core.app.impl.StringDecoder;

public class DigestUtils
{
    public static String toHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        int bi = 0;
        int i = 0;
        for (i = 0; i < bytes.length; ++i) {
            bi = bytes[i];
            // Java bytes are signed, so -1 becomes 255 here before formatting.
            if (bi < 0) {
                bi += 256;
            }
            // Values below 16 print as a single hex digit, so a decoded string is appended in
            // front of them.
            if (bi < 16) {
                sb.append(StringDecoder.decode("Uw=="));
            }
            sb.append(Integer.toHexString(bi));
        }
        return sb.toString();
    }

    public static String digestHex(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode("LixU"));
            digest.update(bytes);
            return toHex(digest.digest());
        }
        catch (Exception exception) {
            return null;
        }
    }
}
