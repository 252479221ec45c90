/*
 * Converts between raw bytes and Base64 text using Guava's standard alphabet; the signing code
 * uses it for key and signature text.
 */
package app.client.sdk.api.util;

import com.google.common.io.BaseEncoding;

import java.nio.charset.Charset;

import framework.core.app.impl.StringDecoder;

public class Base64Codec {
    public static final BaseEncoding BASE64 = BaseEncoding.base64();

    static {
        Charset.defaultCharset();
    }

    public static byte[] decode(String value) {
        // A null input is rejected with IllegalArgumentException before Guava decodes it.
        Preconditions.checkNotNull(value, StringDecoder.decode(""));
        return BASE64.decode(value);
    }

    public static String encode(byte[] in) {
        String value = BASE64.encode(in);
        return value;
    }
}
