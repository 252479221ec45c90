package app.sdk.core.net;

import android.content.Context;

import sdk.core.client.network.http.RequestBuilder;

/** 每次调用都返回 HTTP 客户端的一个新请求 */
public final class ParserFactory {

    private final Context context;

    private ParserFactory(Context context) {
        this.context = context;
    }

    public static ParserFactory create(Context context) {
        return new ParserFactory(context);
    }

    public RequestBuilder newBuilder() {
        return new HttpRequestTask(context).createBuilder();
    }

    public RequestBuilder newRequestBuilder() {
        return newBuilder();
    }
}
