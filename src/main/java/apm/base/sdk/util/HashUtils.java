/*
 * Turns text into a hex MD5 digest of its UTF-8 bytes, or into its decimal hashCode when digesting
 * throws.
 */
package apm.base.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class HashUtils {

    /** The MD5 of the text, in hex. */
    public static String hashString(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // %02x prints each signed byte as two lowercase hex digits, e.g. -1 as ff, so the 16
            // digest bytes give 32 characters.
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }
}
