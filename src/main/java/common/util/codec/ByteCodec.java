/*
 * Turns bytes into lowercase hex text, two characters per byte.
 */
package common.util.codec;

/**
 * 字节转十六进制文本
 */
public final class ByteCodec {

    public static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String encode(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking after the shift drops the sign bits: byte 0xAB is -85, -85>>4 is -6, and
            // &0xf gives 10, so 'a'; the low nibble gives 'b'.
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
