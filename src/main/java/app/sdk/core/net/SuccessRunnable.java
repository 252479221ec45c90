/*
 * Main-thread counterpart of the inline success path in ResponseHandler. It passes the stored body
 * to onResult, converted first when the request has a converter, turns a converter's HttpException
 * into onError with its code, and then calls onFinish. Nothing runs when there is no callback.
 */
package app.sdk.core.net;

public class SuccessRunnable implements Runnable {
    public final ResponseHandler responseHandler;

    public SuccessRunnable(ResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void run() {
        if (responseHandler.task.request.callback != null) {
            try {
                responseHandler.task.request.callback.onResult(responseHandler.task.request.converter == null ? responseHandler.responseBody : responseHandler.task.request.converter.fetch(false, responseHandler.responseBody));

            } catch (HttpException ex) {
                responseHandler.task.request.callback.onError(ex.getErrorCode(), ex.getMessage());
            }
            responseHandler.task.request.callback.onFinish();
        }
    }
}
