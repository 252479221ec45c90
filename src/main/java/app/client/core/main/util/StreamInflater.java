/*
 * Reads a compressed input stream into a byte array in one call, decoding it as text along the
 * way.
 */
package app.client.core.main.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import support.io.stream.util.StreamUtil;

public class StreamInflater
{
    // Inflates raw deflate data (no zlib header) and returns its lines joined without line breaks; null on failure
    public static byte[] inflate(InputStream is) {
        InflaterInputStream inflaterIs = null;
        BufferedReader reader = null;
        try {
            inflaterIs = new InflaterInputStream(is, new Inflater(true));
            // The reader uses the platform default charset while the result is re-encoded as
            // UTF-8, so the two agree only when the default is UTF-8.
            reader = new BufferedReader(new InputStreamReader(inflaterIs));
            final StringBuilder sb = new StringBuilder();
            while (true) {
                final String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            return sb.toString().getBytes(StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            return null;
        }
        finally {
            StreamUtil.closeFinally(null);
            // Closing the inflater stream also closes the caller's stream; this block runs whether
            // reading succeeded or failed.
            StreamUtil.closeStream(inflaterIs);
            StreamUtil.closeReader(reader);
        }
    }
}
