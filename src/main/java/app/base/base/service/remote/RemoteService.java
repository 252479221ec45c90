package app.base.base.service.remote;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import app.base.common.service.ChannelInfoProvider;
import app.base.common.service.EventListener;
import framework.core.app.impl.StringDecoder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import trade.chatgpt.matrix.app.App;

/**
 * 向服务器请求数据，结果回到主线程
 */
public final class RemoteService {

    public static final RemoteService INSTANCE = new RemoteService();

    public final OkHttpClient client = new OkHttpClient();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RemoteService getInstance() {
        return INSTANCE;
    }

    public final void request(EventListener listener) {
        String url = StringDecoder.decode("") + ChannelInfoProvider.Companion.getInstance().getHost(App.instance) + StringDecoder.decode("");
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onEvent(String.valueOf(e.getMessage()), url);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onEvent(String.valueOf(e.getMessage()), url));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                int code = response.code();
                response.close();
                if (code >= 200 && code < 300) {
                    mainHandler.post(() -> listener.onEventWithParams(body, String.valueOf(code), url));
                } else {
                    mainHandler.post(() -> listener.onEvent(String.valueOf(code), url));
                }
            }
        });
    }
}
