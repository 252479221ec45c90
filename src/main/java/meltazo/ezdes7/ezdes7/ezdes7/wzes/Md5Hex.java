/*
 * Hashes a byte array with MD5 and renders the digest as lowercase hexadecimal, two characters per
 * byte. A successful result is therefore 32 characters long.
 */
package meltazo.ezdes7.ezdes7.ezdes7.wzes;

import java.security.MessageDigest;

public final class Md5Hex {
    public static final Md5Hex INSTANCE = new Md5Hex();

    public static final String md5Hex(byte[] bytes) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(bytes);
            return INSTANCE.toHex(instance.digest());
        } catch (Exception e) {
            // Any failure, such as a null array, yields null instead of an exception.
            return null;
        }
    }

    public final String toHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        // length holds the last index, so an empty array skips the loop and returns an empty
        // string.
        int length = bytes.length - 1;
        if (length >= 0) {
            int i = 0;
            while (true) {
                int next = i + 1;
                int value = bytes[i];
                // Example: byte -1 becomes 255 and renders as "ff", while byte 10 is below 16 and
                // gets a leading zero, giving "0a".
                if (value < 0) {
                    value += 256;
                }
                if (value < 16) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(value));
                if (next > length) {
                    break;
                }
                i = next;
            }
        }
        return stringBuffer.toString();
    }
}
