/*
 * Delivers a failed request to the caller's callback on the main thread, where ResponseHandler
 * posts it: onError with a fixed code and the exception message, then onFinish, all skipped when
 * no callback is set.
 */
package app.sdk.core.net;

import java.io.IOException;

// 在主线程中回调请求失败
public class ErrorRunnable implements Runnable {
    public final ResponseHandler responseHandler;
    public final IOException error;

    public ErrorRunnable(ResponseHandler responseHandler, final IOException error) {
        this.responseHandler = responseHandler;
        this.error = error;
    }

    @Override
    public void run() {
        if (responseHandler.task.request.callback != null) {
            responseHandler.task.request.callback.onError(-4113, error.getMessage());
            responseHandler.task.request.callback.onFinish();
        }
    }
}
