/*
 * Wraps a multipart body so that each chunk written to the network is counted and reported to a
 * listener as cumulative bytes against the total length. writeTo resets the counter, routes the
 * delegate's output through a counting ForwardingSink, and then flushes it; content length and
 * type come straight from the delegate.
 */
package meltazo.ezdes7.ezdes7.ezdes7;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Okio;
import okio.BufferedSink;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ProgressRequestBody extends RequestBody {
    /**
     * Counts the bytes passed to the sink during the current writeTo; it is reset at each call, so
     * a repeated write starts again from zero.
     */
    public long bytesWritten;
    public final MultipartBody delegate;
    public final Function2<Long, Long, Unit> progressListener;

    public static final long getBytesWritten(ProgressRequestBody body) {
        return body.bytesWritten;
    }

    public static final void setBytesWritten(ProgressRequestBody body, long j) {
        body.bytesWritten = j;
    }

    public static final Function2 getProgressListener(ProgressRequestBody body) {
        return body.progressListener;
    }

    @Override
    public long contentLength() throws IOException {
        return this.delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.delegate.contentType();
    }

    public ProgressRequestBody(MultipartBody delegate2, Function2<? super Long, ? super Long, Unit> progressListener2) {
        this.delegate = delegate2;
        this.progressListener = (Function2<Long, Long, Unit>) progressListener2;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per write; MultipartBody reports -1 when a part's length is unknown, and that
        // -1 then reaches the listener as the total.
        final long contentLength = contentLength();
        setBytesWritten(this, 0L);
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                ProgressRequestBody body = ProgressRequestBody.this;
                setBytesWritten(body, getBytesWritten(body) + byteCount);
                Function2 progressListener = getProgressListener(ProgressRequestBody.this);
                if (progressListener != null) {
                    // Reported before forwarding, so the count already includes this chunk: two
                    // 8192-byte writes report 8192, then 16384.
                    progressListener.invoke(Long.valueOf(getBytesWritten(ProgressRequestBody.this)), Long.valueOf(contentLength));
                }
                super.write(source, byteCount);
            }
        });
        delegate.writeTo(countingSink);
        // The buffered wrapper holds the last bytes, so without this flush they are neither
        // written nor counted.
        countingSink.flush();
    }
}
