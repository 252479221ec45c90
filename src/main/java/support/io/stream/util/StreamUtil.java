/*
 * Closes streams and readers quietly: a null argument is skipped and any Exception thrown by close
 * is swallowed, so cleanup code does not fail on close errors.
 */
package support.io.stream.util;

import java.io.Closeable;
import java.io.InputStream;
import java.io.Reader;

public final class StreamUtil {

    public static void closeFinally(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeStream(InputStream in) {
        closeFinally(in);
    }

    public static void closeReader(Reader reader) {
        closeFinally(reader);
    }
}
