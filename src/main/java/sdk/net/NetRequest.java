/*
 * Sends one blocking POST through a shared OkHttp client and folds every outcome into a Result
 * code. The codes are OK with the parsed answer, the HTTP status for a non-2xx reply,
 * NETWORK_ERROR for I/O failure or a bad URL, and PARSE_ERROR for anything else. Nothing reaches
 * the caller as an exception, so callers check code before data.
 */
package sdk.net;

import android.content.Context;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One blocking JSON request: posts what {@link Body} gives and reads the answer with its {@link Parser}.
 */
public class NetRequest<T> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client is shared by every request, so connections and threads are pooled across calls.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The address and JSON body of a request. */
    public interface Body {
        String getUrl();

        String toJson() throws Exception;
    }

    /** Reads an answer; null when it holds nothing usable. */
    public interface Parser<T> {
        T parse(String body) throws Exception;
    }

    private final Context context;
    private final Body body;
    private final Parser<T> parser;

    public NetRequest(Context context, Body body, Parser<T> parser) {
        this.context = context;
        this.body = body;
        this.parser = parser;
    }

    public Result<T> execute() {
        String text;
        try {
            Request request = new Request.Builder().url(body.getUrl())
                    .post(RequestBody.create(JSON, body.toJson())).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    // A non-2xx status such as 404 is returned as the code itself, which never
                    // clashes with 0 or the negative codes.
                    return new Result<>(response.code(), null);
                }
                // A missing body is read as an empty string, and that is what the parser gets.
                text = response.body() != null ? response.body().string() : "";
            }
        } catch (IOException | IllegalArgumentException e) {
            return new Result<>(Result.NETWORK_ERROR, null);
        } catch (Exception e) {
            return new Result<>(Result.PARSE_ERROR, null);
        }
        try {
            return new Result<>(Result.OK, parser.parse(text));
        } catch (Exception e) {
            return new Result<>(Result.PARSE_ERROR, null);
        }
    }
}
