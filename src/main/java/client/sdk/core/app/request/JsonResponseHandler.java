/*
 * Reads a JSON response body to find a user id, using a configured id when that field is empty. It
 * then stores the id, and the cookie values parsed with it, in the RequestParams singleton. IO and
 * JSON failures are swallowed, so nothing after the failing step is stored. process returns null
 * on every path.
 */
package client.sdk.core.app.request;

import android.content.Context;
import android.text.TextUtils;

import sdk.account.main.core.util.ConfigHelper;
import sdk.account.main.core.util.SessionCodec;
import com.sdk.network.base.converter.Converter;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSource;
import framework.core.app.impl.StringDecoder;

/**
 * response body
 */
public class JsonResponseHandler implements Converter<Request, Response> {

    /**
     * This is the application context used for the fallback user id lookup.
     */
    public Context context;

    public JsonResponseHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Request revert(Request request) {
        return null;
    }

    @Override
    public Response process(Response response) throws ClassNotFoundException {
        BufferedSource source = response.body().source();
        Buffer buffer = null;
        try {
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            buffer = source.buffer();
            MediaType contentType = response.body().contentType();
            // The charset comes from the Content-Type header when it names one, else UTF-8. For
            // example, "text/plain" with no charset parameter still gives UTF-8.
            Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
            // Reading a clone leaves the buffered bytes in the source unread.
            String jsonBody = buffer.clone().readString(charset);
            JSONObject userInfoJson = new JSONObject(jsonBody);
            JSONObject userRespJson = userInfoJson.getJSONObject(StringDecoder.decode(""));
            String userId = userRespJson.optString(StringDecoder.decode(""));
            // An absent or empty id field (optString gives "") falls back to the id from
            // ConfigHelper.
            if (TextUtils.isEmpty(userId)) {
                userId =  ConfigHelper.getFallbackUserId(context);
            }
            RequestParams params = RequestParams.instance();
            params.setUserId(userId);
            // Cookies are parsed with the resolved user id, so this step must come after the
            // fallback.
            Map<String, String> rawParam = SessionCodec.parseCookies(response, userId);
            if (rawParam != null) {
                RequestParams.instance().setParams(rawParam);
            }
        } catch (IOException ex) {
        } catch (JSONException ex) {
        } finally {
            if (buffer != null) {
                buffer.close();
            }
        }
        return null;
    }
}
