package app.sdk.core.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.Charset;

import sn6n4rd.mitetro_2;
import sn6n4rd.meltazo_2;
import sn6n4rd.m7s4_2;
import sn6n4rd.tt8e8tzm;
import app.sdk.core.stats.SdkCore;
import framework.core.app.impl.StringDecoder;

public class ResponseHandler implements sn6n4rd.m7d {
    public final HttpRequestTask task;

    public ResponseHandler(HttpRequestTask task) {
        this.task = task;
        responseBody = null;
    }

    @Override
    public void at4(tt8e8tzm call, final IOException error) {

        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (task.request.callback != null) {
                task.request.callback.onError(-4113, error.getMessage());
                task.request.callback.onFinish();
            }
        } else {
            if (task.handler == null) {
                task.handler = new Handler(Looper.getMainLooper());
            }
            task.handler.post(new ErrorRunnable(this, error));
        }
        //上报给统计
        if (SdkCore.getTracker() != null) {
            Bundle params = new Bundle();
            params.putString(StringDecoder.decode(""), task.request.url);
            params.putString(StringDecoder.decode(""), error.getMessage());
            SdkCore.getTracker().logEvent(67244149, params);
        }
    }

    public String responseBody;

    @Override
    public void d877mdtae(tt8e8tzm call, m7s4_2 response) {
        task.retryCount.set(0);
        mitetro_2 body = response.at4();
        meltazo_2 contentType = body.n4m();

        Charset charset = HttpRequestTask.getCharset(task);
        if (contentType != null) {
            try {
                charset = contentType.d877mdtae(HttpRequestTask.getCharset(task));
            } catch (Exception ignored) {
            }
        }
        try {
            responseBody = new String(body.d877mdtae(), charset.name());
        } catch (Exception ex) {
            task.request.callback.onError(-4113, ex.getMessage());
            task.request.callback.onFinish();
            return;
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (task.request.callback != null) {

                try {
                    task.request.callback.onResult(task.request.converter == null ? responseBody : task.request.converter.fetch(false, responseBody));
                } catch (HttpException ex) {
                    task.request.callback.onError(ex.getErrorCode(), ex.getMessage());
                }
                task.request.callback.onFinish();
            }
        } else {
            if (task.handler == null) {
                task.handler = new Handler(Looper.getMainLooper());
            }
            task.handler.post(new SuccessRunnable(this));
        }
        //上报给统计
        if (SdkCore.getTracker() != null) {
            Bundle params = new Bundle();
            params.putString(StringDecoder.decode(""), task.request.url);
            params.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            SdkCore.getTracker().logEvent(67244149, params);
        }
    }
}
