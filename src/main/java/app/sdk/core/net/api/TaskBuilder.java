package app.sdk.core.net.api;

import sdk.core.client.network.http.Callback;
import sdk.core.client.network.http.RequestBuilder;

import com.sdk.network.base.converter.Converter;

public interface TaskBuilder<T> extends RequestBuilder {

    TaskBuilder setTimeout(int timeout);

    TaskBuilder setUrl(String url);

    TaskBuilder setConverter(Converter converter);

    TaskBuilder setRequest(Object request);

    TaskBuilder setFetcher(Fetcher fetcher);

    Task build();

    TaskBuilder callback(Callback callback);
}
