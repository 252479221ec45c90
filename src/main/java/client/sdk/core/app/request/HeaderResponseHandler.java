/*
 * Pulls cookie values out of a response through SessionCodec and stores them in the shared
 * RequestParams singleton. The response itself is not handed on, because process returns null.
 */
package client.sdk.core.app.request;

import android.content.Context;

import java.util.Map;

import sdk.account.main.core.util.SessionCodec;
import com.sdk.network.base.converter.Converter;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stores the parameters parsed from the response in RequestParams.
 */
public class HeaderResponseHandler implements Converter<Request, Response> {

    public HeaderResponseHandler(Context context) {
        context.getApplicationContext();
    }

    @Override
    public Request revert(Request request) {
        return null;
    }

    @Override
    public Response process(Response response) throws ClassNotFoundException {
        // When parsing yields null, RequestParams is left untouched.
        Map<String, String> rawParam = SessionCodec.parseValueCookie(response);
        if (rawParam != null) {
            RequestParams.instance().setParams(rawParam);
        }
        return null;
    }
}
