package meltazo.ezdes7.ezdes7.ezdes7;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import m7s4.a8wt;
import m7s4.atas;
import m7s4.rs6_2;
import m7s4.tt8e8tzm;

import sn6n4rd.meltazo_2;
import sn6n4rd.nrttw6azm_2;
import sn6n4rd.sn6n4rd_2;

public final class ProgressRequestBody extends sn6n4rd_2 {
    public long bytesWritten;
    public final nrttw6azm_2 delegate;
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
    public long ezdes7() {
        return this.delegate.ezdes7();
    }

    @Override
    public meltazo_2 wwaszwtn() {
        return this.delegate.wwaszwtn();
    }

    public ProgressRequestBody(nrttw6azm_2 delegate2, Function2<? super Long, ? super Long, Unit> progressListener2) {
        this.delegate = delegate2;
        this.progressListener = (Function2<Long, Long, Unit>) progressListener2;
    }

    @Override
    public void m7d(tt8e8tzm sink) throws IOException {
        final long contentLength = ezdes7();
        tt8e8tzm countingSink = rs6_2.ezdes7(new atas(sink) {
            @Override
            public void darm(a8wt source, long byteCount) throws IOException {
                ProgressRequestBody body = ProgressRequestBody.this;
                setBytesWritten(body, getBytesWritten(body) + byteCount);
                Function2 progressListener = getProgressListener(ProgressRequestBody.this);
                if (progressListener != null) {
                    progressListener.invoke(Long.valueOf(getBytesWritten(ProgressRequestBody.this)), Long.valueOf(contentLength));
                }
                super.darm(source, byteCount);
            }
        });
        delegate.m7d(countingSink);
        countingSink.flush();
    }
}
