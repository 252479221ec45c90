/*
 * Reads up to six strings from a ByteBuffer, each an int length followed by that many UTF-8 bytes,
 * into fixed slots that the accessors name. Reading advances the buffer, and the int uses the
 * buffer's byte order.
 */
package schema.identity;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * The kept identity of the analytics client: six strings, each an int length and UTF-8 bytes.
 */
public final class IdentityRecord {
    public final String[] values = new String[6];

    public static IdentityRecord fromBuffer(ByteBuffer buffer) {
        IdentityRecord record = new IdentityRecord();
        // Reading stops once fewer than 4 bytes remain for a length. Slots not reached stay null.
        for (int i = 0; i < record.values.length && buffer.remaining() >= 4; i++) {
            int length = buffer.getInt();
            // A negative length, or one longer than the bytes left, ends reading there. For
            // example, length 3 with "abc" fills values[0], then a length of 9 with 5 bytes left
            // stops, leaving the other slots null.
            if (length < 0 || length > buffer.remaining()) break;
            byte[] bytes = new byte[length];
            buffer.get(bytes);
            record.values[i] = new String(bytes, StandardCharsets.UTF_8);
        }
        return record;
    }

    public String trackedAppId() { return values[0]; }

    public String trackedDeviceKey() { return values[1]; }

    public String trackedToken() { return values[2]; }

    public String appId() { return values[3]; }

    public String deviceKey() { return values[4]; }

    public String token() { return values[5]; }
}
