/*
 * Runs one asynchronous HTTP call with its own OkHttp client and hands the outcome to a Callback.
 * createBuilder must come first: it stores the HttpRequestBuilder in request, and execute and the
 * interceptor read its URL, method, body, converters, fetcher and callback. execute fails fast
 * when offline; otherwise it enqueues the call with a ResponseHandler that delivers results on the
 * main thread. The interceptor lets converters rewrite the request and inspect the response, and
 * retries after a socket timeout using retryCount, which ResponseHandler resets. Enqueued calls
 * are recorded by URL path in the static activeRequests map.
 */
package app.sdk.core.net;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Call;
import apm.base.sdk.net.NetworkUtils;
import app.sdk.core.SdkFacade;
import sdk.core.client.network.http.Callback;
import com.sdk.network.base.converter.Converter;
import app.sdk.core.net.api.Fetcher;
import app.sdk.core.net.api.Task;
import app.sdk.core.net.api.TaskBuilder;
import framework.core.app.impl.StringDecoder;

/**
 * HTTP请求任务
 */
public class HttpRequestTask extends BaseRequest<RequestBody> {
    static {
        StringDecoder.decode("");
    }

    /**
     * Fallback charset for response bodies whose Content-Type names none; ResponseHandler reads it
     * through getCharset.
     */
    public final Charset charset = Charset.forName(StringDecoder.decode(""));

    /**
     * Enqueued calls keyed by URL path, held weakly so finished calls can be collected; the map
     * stays null until initCache runs in the first online execute.
     */
    public static HashMap<String, WeakReference<Call>> activeRequests;

    public OkHttpClient client;
    public RequestBuilder<RequestBody> request;
    public Context context;
    public Handler handler;
    /**
     * Shared timeout retry counter; only ResponseHandler.onResponse resets it.
     */
    public AtomicInteger retryCount = new AtomicInteger(0);

    public HttpRequestTask(Context context) {
        // Keeps the application context so the task holds no shorter-lived one, such as an
        // Activity.
        this.context = context.getApplicationContext();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // Every lookup failure reaches OkHttp as an UnknownHostException.
        builder.dns(new SafeDnsResolver());
        //添加拦截器：依次转换请求，并在超时时重试
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request newRequest = chain.request();
                Response response = null;
                if (request != null && request.interceptors != null) {
                    try {
                        // Converters run in insertion order, and a non-null revert result replaces
                        // the request, so each converter sees the previous one's output.
                        for (Converter interceptor : request.interceptors) {
                            //如果拦截器返回值不为空，则替换请求
                            Object rs = interceptor.revert(newRequest);
                            if (rs != null) {
                                newRequest = (Request) rs;
                            }
                        }
                        response = chain.proceed(newRequest);
                        for (Converter interceptor : request.interceptors) {
                            interceptor.process(response);
                        }
                        // After a completed exchange the list is emptied, so a later pass for this
                        // builder finds no converters.
                        request.interceptors.clear();
                        return response;
                    } catch (SocketTimeoutException e) {
                        // getAndAdd returns the old value, so starting from 0 one retry is allowed
                        // (0 < 1) and the next check sees 1 and stops. If that retry also times
                        // out, the final proceed below makes one last attempt, and its IOException
                        // reaches ResponseHandler.onFailure.
                        while (retryCount.getAndAdd(1) < 1) {
                            try {
                                response = chain.proceed(newRequest);
                                for (Converter interceptor : request.interceptors) {
                                    interceptor.process(response);
                                }
                                request.interceptors.clear();
                                return response;
                            } catch (SocketTimeoutException ignored) {
                                // 再次超时，继续重试
                            } catch (Exception ex) {
                                return response != null ? response : chain.proceed(newRequest);
                            }
                        }

                        return chain.proceed(newRequest);
                    } catch (Exception e) {
                        // Any other error returns a response that was already received, or else
                        // sends the possibly rewritten request again without converter processing.
                        return response != null ? response : chain.proceed(newRequest);
                    }
                }
                return chain.proceed(newRequest);
            }
        });
        // 使用系统默认的主机名校验
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        client = builder.build();
    }

    /**
     * Offline, this reports an event, lets each converter process a null response, clears the
     * converters, and calls onError with a fixed code and then onFinish, without making the call.
     * Online, onStart fires before the call is enqueued.
     */
    @Override
    public void execute() {
        //网络不可用
        if (!NetworkUtils.isNetworkConnected(context)) {
            //上报给统计
            if (SdkFacade.getTracker() != null) {
                Bundle params = new Bundle();
                params.putString(StringDecoder.decode(""), request.url);
                params.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                SdkFacade.getTracker().logEvent(67244149, params);
            }
            if (request.interceptors != null) {
                for (Converter interceptor : request.interceptors) {
                    try {
                        interceptor.process(null);
                    } catch (Exception ignore) {
                    }
                }
                request.interceptors.clear();
            }
            //callback不为空
            if (request.callback != null) {
                request.callback.onError(-4114, StringDecoder.decode(""));
                request.callback.onFinish();
            }
            return;
        }
        Request.Builder builder = new Request.Builder();
        builder.url(request.url);
        // 17 posts request.result and 34 issues a GET; any other value keeps OkHttp's default,
        // which is GET.
        switch (request.method) {
            case 17:
                builder.post(request.result);
                break;
            case 34:
                builder.get();
                break;
        }
        if (request.callback != null) {
            request.callback.onStart();
        }
        Call call = client.newCall(builder.build());
        // enqueue returns at once; the outcome arrives in ResponseHandler on an OkHttp thread.
        call.enqueue(new ResponseHandler(this));
        initCache();
        Uri uri = Uri.parse(request.url);
        // Only URLs with a path are recorded, and a newer call to the same path replaces the older
        // entry.
        if (uri.getPath() != null) {
            activeRequests.put(uri.getPath(), new WeakReference<>(call));
        }
    }

    @Override
    public TaskBuilder<RequestBody> createBuilder() {
        // Each call replaces request, so execute uses the newest builder.
        request = new HttpRequestBuilder(this);
        return request;
    }

    /**
     * Double-checked lazy creation: the inner null check stops two threads that both saw null from
     * making separate maps.
     */
    public static void initCache() {
        if (activeRequests == null) {
            synchronized (HttpRequestTask.class) {
                if (activeRequests == null) {
                    activeRequests = new HashMap<>();
                }
            }
        }
    }

    public static Charset getCharset(HttpRequestTask task) {
        return task.charset;
    }

    /**
     * Returned by createBuilder; its setters fill the inherited fields that execute, the
     * interceptor and the handlers read.
     */
    public static class HttpRequestBuilder extends app.sdk.core.net.RequestBuilder {

        public HttpRequestBuilder(Task task) {
            super(task);
        }

        @Override
        public TaskBuilder setTimeout(int timeout) {
            setMethod(timeout);
            return this;
        }

        @Override
        public TaskBuilder setUrl(String url) {
            setUrl2(url);
            return this;
        }

        /**
         * Null converters are ignored and the list is created on first use; insertion order is the
         * order in which they are applied.
         */
        @Override
        public TaskBuilder setConverter(Converter inteceptor) {
            if (inteceptor == null) {
                return this;
            }
            if (interceptors == null) {
                interceptors = new ArrayList<>();
            }
            interceptors.add(inteceptor);
            return this;
        }

        @Override
        public TaskBuilder setRequest(Object request) {
            // Any argument that is not a RequestBody throws ClassCastException; the body is sent
            // only for method 17.
            setResult((RequestBody) request);
            return this;
        }

        @Override
        public TaskBuilder setFetcher(Fetcher parser) {
            // Stored as converter, which turns the response text into the value passed to
            // onResult.
            this.converter = parser;
            return this;
        }

        @Override
        public Task build() {
            return (Task) this.parser;
        }

        @Override
        public TaskBuilder callback(Callback callback) {
            setCallback(callback);
            return this;
        }

        public HttpRequestBuilder setUrl2(String url) {
            this.url = url;
            return this;
        }

        public HttpRequestBuilder setResult(RequestBody result) {
            this.result = result;
            return this;
        }

        public HttpRequestBuilder setMethod(int method) {
            this.method = method;
            return this;
        }

        public HttpRequestBuilder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }
    }
}
