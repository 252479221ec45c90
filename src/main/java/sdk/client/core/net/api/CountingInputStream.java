/*
 * Wraps an input stream and adds up the bytes consumed through every read and skip into the public
 * bytesRead, which a caller can poll while the stream is being drained.
 */
package sdk.client.core.net.api;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends FilterInputStream {
    public long bytesRead = 0;
    /**
     * It is the same stream that was handed to the superclass, and each override calls it
     * directly.
     */
    public InputStream source;

    public CountingInputStream(InputStream in) {
        super(in);
        source = in;
    }

    @Override
    public int read() throws IOException {
        int b = source.read();
        // -1 marks the end of the stream and is not a byte
        if (b != -1) {
            bytesRead++;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        int bytes = source.read(buffer);
        // -1 means the end of the stream, and the other results add to the total; for example,
        // reads of 8 and 3 bytes followed by -1 leave bytesRead at 11.
        if (bytes != -1) {
            bytesRead += bytes;
        }
        return bytes;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int bytes = source.read(buffer, byteOffset, byteCount);
        if (bytes != -1) {
            bytesRead += bytes;
        }
        return bytes;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long bytes = source.skip(byteCount);
        // Adds whatever count skip reports, since that is how many bytes it passed over.
        bytesRead += bytes;
        return bytes;
    }
}
