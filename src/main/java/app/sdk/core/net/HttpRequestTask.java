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

import sn6n4rd.ammrae_2;
import sn6n4rd.ar7erze6e_2;
import sn6n4rd.m7s4_2;
import sn6n4rd.mm_2;
import sn6n4rd.sn6n4rd_2;
import sn6n4rd.tt8e8tzm;
import app.util.common.network.NetworkUtils;
import app.sdk.core.stats.SdkCore;
import app.sdk.core.net.api.Callback;
import app.sdk.core.net.api.Converter;
import app.sdk.core.net.api.Fetcher;
import app.sdk.core.net.api.Task;
import app.sdk.core.net.api.TaskBuilder;
import framework.core.app.impl.StringDecoder;

/**
 * HTTP请求任务
 */
public class HttpRequestTask extends BaseRequest<sn6n4rd_2> {
    static {
        StringDecoder.decode("");
    }

    public final Charset charset = Charset.forName(StringDecoder.decode(""));

    public static HashMap<String, WeakReference<tt8e8tzm>> activeRequests;

    public ar7erze6e_2 client;
    public RequestBuilder<sn6n4rd_2> request;
    public Context context;
    public Handler handler;
    public AtomicInteger retryCount = new AtomicInteger(0);

    public HttpRequestTask(Context context) {
        this.context = context.getApplicationContext();
        ar7erze6e_2.ezdes7 builder = new ar7erze6e_2.ezdes7();
        builder.nmsn(30, TimeUnit.SECONDS);
        builder.m7a(30, TimeUnit.SECONDS);
        builder.at4(10, TimeUnit.SECONDS);
        builder.tnzmdw7e(true);
        builder.z7smr(new SafeDnsResolver());
        //添加拦截器：依次转换请求，并在超时时重试
        builder.ezdes7(new ammrae_2() {
            @Override
            public m7s4_2 wzes(ammrae_2.ezdes7 chain) throws IOException {
                mm_2 newRequest = chain.at4();
                if (request != null && request.interceptors != null) {
                    try {
                        for (Converter interceptor : request.interceptors) {
                            //如果拦截器返回值不为空，则替换请求
                            Object rs = interceptor.revert(newRequest);
                            if (rs != null) {
                                newRequest = (mm_2) rs;
                            }
                        }
                        m7s4_2 response = chain.ezdes7(newRequest);
                        for (Converter interceptor : request.interceptors) {
                            interceptor.onResponse(response);
                        }
                        request.interceptors.clear();
                        return response;
                    } catch (SocketTimeoutException e) {
                        while (retryCount.getAndAdd(1) < 1) {
                            try {
                                m7s4_2 response = chain.ezdes7(newRequest);
                                for (Converter interceptor : request.interceptors) {
                                    interceptor.onResponse(response);
                                }
                                request.interceptors.clear();
                                return response;
                            } catch (SocketTimeoutException ignored) {
                                // 再次超时，继续重试
                            } catch (Exception ex) {
                                return chain.ezdes7(newRequest);
                            }
                        }

                        return chain.ezdes7(newRequest);
                    } catch (Exception e) {
                        return chain.ezdes7(newRequest);
                    }
                }
                return chain.ezdes7(newRequest);
            }
        });
        // 使用系统默认的主机名校验
        builder.zn(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        client = builder.wwaszwtn();
    }

    @Override
    public void execute() {
        //网络不可用
        if (!NetworkUtils.isNetworkConnected(context)) {
            //上报给统计
            if (SdkCore.getTracker() != null) {
                Bundle params = new Bundle();
                params.putString(StringDecoder.decode(""), request.url);
                params.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                SdkCore.getTracker().logEvent(67244149, params);
            }
            if (request.interceptors != null) {
                for (Converter interceptor : request.interceptors) {
                    try {
                        interceptor.onResponse(null);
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
        mm_2.ezdes7 builder = new mm_2.ezdes7();
        builder.z6rts(request.url);
        switch (request.method) {
            case 17:
                builder.z7smr(request.result);
                break;
            case 34:
                builder.d877mdtae();
                break;
        }
        if (request.callback != null) {
            request.callback.onStart();
        }
        tt8e8tzm call = client.ezdes7(builder.wwaszwtn());
        call.m7s4(new ResponseHandler(this));
        initCache();
        Uri uri = Uri.parse(request.url);
        if (uri.getPath() != null) {
            activeRequests.put(uri.getPath(), new WeakReference<>(call));
        }
    }

    @Override
    public TaskBuilder<sn6n4rd_2> createBuilder() {
        request = new HttpRequestBuilder(this);
        return request;
    }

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
            setResult((sn6n4rd_2) request);
            return this;
        }

        @Override
        public TaskBuilder setFetcher(Fetcher parser) {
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

        public HttpRequestBuilder setResult(sn6n4rd_2 result) {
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
