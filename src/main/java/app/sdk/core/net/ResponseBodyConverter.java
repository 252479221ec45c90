package app.sdk.core.net;

import java.io.IOException;

import com.sdk.network.base.converter.Converter;

import okhttp3.Request;
import okhttp3.Response;

/** 改写请求（{@link #intercept}）并读取响应体（{@link #onBody}）的转换器 */
public abstract class ResponseBodyConverter implements Converter<Request, Response> {

    public abstract Request intercept(Request request);

    public abstract String onBody(String body);

    @Override
    public Request revert(Request request) {
        return intercept(request);
    }

    @Override
    public Response process(Response response) {
        if (response != null) {
            try {
                onBody(response.peekBody(Long.MAX_VALUE).string());
            } catch (IOException ignored) {
            }
        }
        return null;
    }
}
