/*
 * Makes blocking requests through an OkHttp client with the default trust store and 30-second
 * connect and read timeouts, and returns the status with the whole body as bytes. Method 1 sends
 * the body as a JSON POST; any other value builds a GET and ignores the body. An I/O failure
 * returns null, so callers check for it before reading the status.
 */
package shopsdk.core.network.request.http;

import android.content.Context;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Synchronous HTTP calls; method 1 posts the body as JSON, any other method is a GET.
 */
public final class HttpClient {
    private final OkHttpClient client;

    private HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public static HttpClient create(Context context) {
        // The context is not used. The socket factory and trust manager both come from
        // ResponseUtils, built on the same default trust.
        return new HttpClient(new OkHttpClient.Builder()
                .sslSocketFactory(ResponseUtils.sslSocketFactory(), ResponseUtils.trustManager())
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build());
    }

    public Response request(String url, byte[] body, int method, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (method == 1) {
            builder.post(RequestBody.create(body, MediaType.get("application/json; charset=utf-8")));
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header replaces any earlier value of the same name, so each header gets one
                // value.
                builder.header(header.getKey(), header.getValue());
            }
        }
        // try-with-resources closes the response, so the body is read in full before it closes.
        try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
            ResponseBody responseBody = response.body();
            // Every status, such as 500, is returned as a Response and not treated as a failure.
            return new Response(response.code(), responseBody == null ? null : responseBody.bytes());
        } catch (IOException e) {
            return null;
        }
    }

    public static final class Response {
        public final int statusCode;
        public final byte[] body;

        public Response(int statusCode, byte[] body) {
            this.statusCode = statusCode;
            this.body = body;
        }
    }
}
