package app.sdk.core.net;

import java.util.List;

import app.sdk.core.net.api.Fetcher;
import app.sdk.core.net.api.Task;
import app.sdk.core.net.api.TaskBuilder;
import sdk.core.client.network.http.Callback;

import com.sdk.network.base.converter.Converter;

/** The settings of one request, read by the task that runs it. */
public abstract class RequestBuilder<T> implements TaskBuilder<T> {

    public final Object parser;
    public String url;
    public int method;
    public T result;
    public Callback callback;
    public Fetcher converter;
    public List<Converter> interceptors;

    public RequestBuilder(Task task) {
        this.parser = task;
    }
}
