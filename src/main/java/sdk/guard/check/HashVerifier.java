/*
 * Encodes the data and compares it with the expected string; on a mismatch it logs a "darkmatter"
 * event with the actual encoding as its type.
 */
package sdk.guard.check;

import common.util.codec.ByteCodec;

/**
 * hash校验
 */
public class HashVerifier {
    public static void verify(byte[] data, String hash) {
        if (!hash.equals(ByteCodec.encode(data))) {
            EventLogger.logEvent("darkmatter", ByteCodec.encode(data), "", "", "", "");
        }
    }
}
