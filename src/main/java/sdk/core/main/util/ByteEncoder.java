/*
 * Writes each byte as two lowercase hex digits, high nibble first, and returns null for null
 * input.
 */
package sdk.core.main.util;

/**
 * Bytes as hex text.
 */
public class ByteEncoder {

    public static String encode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The masks drop sign extension, so byte -1 gives "ff" and not a negative digit.
            builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString();
    }
}
