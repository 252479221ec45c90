/*
 * Rebuilds each outgoing request with added headers. When the account has a token, an endpoint and
 * a key, a signed header is added first, and then a device fingerprint header. The account comes
 * from cachedConfig when it is set, else from AccountStore. If signing throws or gives an empty
 * value, intercept returns null instead of a request.
 */
package client.sdk.core.app.request;

import android.content.Context;
import android.text.TextUtils;

import sdk.account.main.core.util.ConfigHelper;
import com.sdk.network.auth.util.Fingerprint;
import sdk.account.main.core.util.SessionCodec;
import sdk.account.lib.core.store.AccountStore;
import accountkit.sdk.base.account.model.Account;
import app.sdk.core.net.ResponseBodyConverter;

import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import framework.core.app.impl.StringDecoder;

public class RequestHeaderInterceptor extends ResponseBodyConverter {

    public Context context;
    /**
     * When non-null, this account is used instead of loading one from AccountStore on each call.
     */
    public Account cachedConfig;

    public RequestHeaderInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String onBody(String body) {
        return null;
    }

    @Override
    public Request intercept(Request request) {
        Request.Builder builder = request.newBuilder();
        Account config = cachedConfig != null ? cachedConfig : AccountStore.getAccount(context);
        String token = ConfigHelper.getToken(config);
        String host = ConfigHelper.getEndpoint(config);
        String appcode = ConfigHelper.getKey(config);
        // All three values must be non-empty for the signed header. Otherwise only the fingerprint
        // header is added.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(host) && !TextUtils.isEmpty(appcode)) {
            // The signed header is built from the request body when there is one
            RequestBody requestBody = request.body();
            String result = null;
            if (requestBody == null) {
                // Without a body, the header value is a decoded prefix followed by the token, and
                // no signing happens.
                result = StringDecoder.decode("").concat(token);
            } else {
                try {
                    Buffer buffer = new Buffer();
                    // Copies the body into a local buffer so it can be read as text.
                    requestBody.writeTo(buffer);
                    Charset charset = Charset.forName(StringDecoder.decode(""));
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        // A charset named in the Content-Type overrides the decoded default.
                        charset = contentType.charset(charset);
                    }
                    String postData = buffer.readString(charset);
                    // Passes the endpoint, token, key and body text to SessionCodec to build the
                    // header value.
                    result = SessionCodec.signCookieMaybeDecoded(context, host, token, appcode, postData, true);
                } catch (Exception ex) {
                    return null;
                }
            }
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            builder.addHeader(StringDecoder.decode(""), result);
        }
        String fingerprint = Fingerprint.getFingerprint();
        builder.addHeader(StringDecoder.decode(""), fingerprint);
        return builder.build();
    }
}
