/*
 * Receives an HttpRequestTask's OkHttp outcome and delivers it to the request's callback on the
 * main thread. It calls the callback directly when already on that thread, and otherwise posts
 * ErrorRunnable or SuccessRunnable through the task's lazily created Handler. Non-2xx responses
 * are treated as failures, while successful bodies are decoded to a string and optionally
 * converted. Every outcome except a body read error is reported to the tracker.
 */
package app.sdk.core.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.Call;
import app.sdk.core.SdkFacade;
import framework.core.app.impl.StringDecoder;

public class ResponseHandler implements okhttp3.Callback {
    public final HttpRequestTask task;

    public ResponseHandler(HttpRequestTask task) {
        this.task = task;
        responseBody = null;
    }

    @Override
    public void onFailure(Call call, final IOException error) {

        // Callbacks run only on the main thread; when this call is already there, they run inline.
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
        if (SdkFacade.getTracker() != null) {
            Bundle params = new Bundle();
            params.putString(StringDecoder.decode(""), task.request.url);
            params.putString(StringDecoder.decode(""), error.getMessage());
            SdkFacade.getTracker().logEvent(67244149, params);
        }
    }

    /**
     * Decoded body text, written here on the network thread and read by SuccessRunnable after it
     * is posted.
     */
    public String responseBody;

    @Override
    public void onResponse(Call call, Response response) {
        // Any response resets the interceptor's timeout retry budget.
        task.retryCount.set(0);
        // Non-2xx responses are closed and routed to onFailure; a 404, for example, becomes an
        // IOException whose message is the code, a space and the status text.
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException(response.code() + " " + response.message()));
            return;
        }
        ResponseBody body = response.body();
        MediaType contentType = body.contentType();

        // Starts from the task's charset, which a Content-Type such as text/plain;
        // charset=ISO-8859-1 overrides; a failure while reading the charset keeps the fallback.
        Charset charset = HttpRequestTask.getCharset(task);
        if (contentType != null) {
            try {
                charset = contentType.charset(HttpRequestTask.getCharset(task));
            } catch (Exception ignored) {
            }
        }
        try {
            responseBody = new String(body.bytes(), charset.name());
        } catch (IOException ex) {
            if (task.handler == null) {
                task.handler = new Handler(Looper.getMainLooper());
            }
            // A body read failure is always posted, even on the main thread, and it skips the
            // tracker report.
            task.handler.post(new ErrorRunnable(this, ex));
            return;
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (task.request.callback != null) {

                try {
                    // Without a converter the raw string is the result; a converter's
                    // HttpException becomes onError with its own code, and onFinish follows either
                    // way.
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
        if (SdkFacade.getTracker() != null) {
            Bundle params = new Bundle();
            params.putString(StringDecoder.decode(""), task.request.url);
            params.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            SdkFacade.getTracker().logEvent(67244149, params);
        }
    }
}
