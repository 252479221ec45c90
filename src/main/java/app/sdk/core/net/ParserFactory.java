package app.sdk.core.net;

import android.content.Context;

import sdk.core.client.network.http.RequestBuilder;

/** Hands out a new request of the HTTP client for each call. */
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
}
