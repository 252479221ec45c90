/*
 * Reads a stream to its end in 8 KB chunks into a byte array.
 */
package shopsdk.core.network.request.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    public static byte[] readBytes(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed here whether the reads finish or throw, so the caller must not
            // reuse it.
            in.close();
        }
    }
}
