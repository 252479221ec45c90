package sdk.account.main.core.util;

import java.util.zip.CRC32;

/** CRC-32 of a byte array; -1 when there is none. */
public final class Checksum {

    private Checksum() {
    }

    public static long compute(byte[] data) {
        if (data == null) {
            return -1;
        }
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }
}
