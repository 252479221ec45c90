/*
 * Passes every read and close straight through to the wrapped stream and adds nothing.
 */
package shopsdk.core.network.request.http;

import java.io.FilterInputStream;
import java.io.InputStream;

public final class BodyInputStream extends FilterInputStream {
    public BodyInputStream(InputStream in) {
        super(in);
    }
}
