package sdk.core.client.network.http;

import app.sdk.core.net.api.Fetcher;
import app.sdk.core.net.api.Task;

import com.sdk.network.base.converter.Converter;

/** What a caller sets on a request before it runs it. */
public interface RequestBuilder {

    RequestBuilder setUrl(String url);

    RequestBuilder setTimeout(int timeout);

    RequestBuilder setRequest(Object request);

    RequestBuilder setCallback(Callback callback);

    RequestBuilder setFetcher(Fetcher fetcher);

    RequestBuilder setConverter(Converter converter);

    Task build();
}
