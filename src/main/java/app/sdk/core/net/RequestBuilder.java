package app.sdk.core.net;

import java.util.List;

import app.sdk.core.net.api.Fetcher;
import app.sdk.core.net.api.Task;
import app.sdk.core.net.api.TaskBuilder;
import sdk.core.client.network.http.Callback;

import com.sdk.network.base.converter.Converter;

/** 单个请求的设置，由执行它的任务读取 */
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
