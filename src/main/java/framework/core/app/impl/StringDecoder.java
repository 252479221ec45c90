/*
 * Returns strings unchanged and decodes byte arrays as UTF-8, turning invalid sequences into
 * replacement characters.
 */
package framework.core.app.impl;

import java.nio.charset.StandardCharsets;

/**
 * 字符串解码：原样返回。
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String decode(byte[] value) {
        return new String(value, StandardCharsets.UTF_8);
    }
}
