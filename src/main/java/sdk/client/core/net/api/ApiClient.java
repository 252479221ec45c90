/*
 * Builds a JSON request from an optional shared payload and the caller's fields, then takes a
 * SHA-1 hex digest of its UTF-8 bytes. It can turn that digest into a signature header, then sends
 * the body through HttpClient to an address made from the path and the digest. It then checks the
 * HTTP status and the response's own code before handing the data part to a caller-supplied
 * parser. Each failure becomes a DataException with its own negative code, and any throwable
 * leaves unchecked. The two static hooks are shared by every call: payloadProvider starts as
 * DeviceInfoPayload, and signer starts unset, so no header is added until it is assigned.
 */
package sdk.client.core.net.api;

import android.util.ArrayMap;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.sdk.core.SdkFacade;
import shopsdk.core.network.request.util.NetworkUtil;
import shopsdk.core.network.request.http.HttpClient;
import meltazo.ezdes7.ezdes7.ezdes7.DataException;
import meltazo.ezdes7.ezdes7.ezdes7.SessionExpiredEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

import framework.core.app.impl.StringDecoder;
import sdk.feature.core.vip.StyleIds;
import app.client.sdk.api.util.HexDigest;

public final class ApiClient {
    /**
     * Its result is nested under a decoded key in every request; a null provider or a null result
     * leaves that key out.
     */
    public static Function0<? extends JSONObject> payloadProvider;
    /**
     * Receives a decoded prefix joined to the body digest and returns the header value; while
     * null, requests go out unsigned.
     */
    public static Function1<? super String, String> signer;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        payloadProvider = DeviceInfoPayload.INSTANCE;
        new HashMap<>();
    }

    /**
     * Returns what dataParser makes of the response data, or throws; it never returns null,
     * because a null parse result is thrown as -994.
     */
    public static final <T> T request(String path, Function1<? super JSONObject, Unit> requestBuilder, Function1<Object, ? extends T> dataParser){
        try {
            ArrayMap<String, String> requestSignatureHeaders;
            HttpClient.Response httpResponse;

            // Connectivity is checked before any JSON is built, so an offline device fails at once
            // with -992 and a localized message.
            if (!NetworkUtil.INSTANCE.isConnected(SdkFacade.getContext())) {
                throw new DataException(-992, SdkFacade.getContext().getString(StyleIds.no_network_message));
            }

            JSONObject requestJson = new JSONObject();

            if (payloadProvider != null) {
                JSONObject providedPayload = payloadProvider.invoke();
                if (providedPayload != null) {
                    requestJson.put(StringDecoder.decode(""), providedPayload);
                }
            }

            // The builder runs after the shared payload is put, so it may overwrite that key.
            requestBuilder.invoke(requestJson);
            byte[] requestBodyBytes = requestJson.toString().getBytes(StandardCharsets.UTF_8);
            // Since requestJson is not changed between here and the send, the bytes sent are the
            // same bytes that were hashed.
            String digest = HexDigest.sha1Hex(requestBodyBytes);


            requestSignatureHeaders = new ArrayMap<>();
            if (signer != null) {
                String structuredDatePayload = StringDecoder.decode("") + digest;
                String signatureHeaderValue = signer.invoke(structuredDatePayload);
                if (signatureHeaderValue != null) {
                    requestSignatureHeaders.put(StringDecoder.decode(""), signatureHeaderValue);
                }
            }

            // The target is the path, a decoded separator, then the digest, so each distinct body
            // gets a distinct address.
            String cl = path + StringDecoder.decode("") + digest;
            try {
                System.currentTimeMillis();

                HttpClient httpClient = HttpClient.create(SdkFacade.getContext());
                byte[] rb = requestJson.toString().getBytes(StandardCharsets.UTF_8);
                httpResponse = httpClient.request(cl, rb, 1, requestSignatureHeaders);

                // A null response from the client is reported as -996.
                if (httpResponse == null) {
                    throw new DataException(-996, StringDecoder.decode(""));
                }

            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException from the client becomes -998, with its message
                // appended to a decoded prefix.
                throw new DataException(-998, StringDecoder.decode("") + e.getMessage());
            }

            // Any status other than exactly 200, other 2xx codes included, fails with -993 and the
            // status as the message.
            if (httpResponse.statusCode != 200) {
                throw new DataException(-993, String.valueOf(httpResponse.statusCode));
            }

            String responseBodyString;
            try {
                // lets the compiler accept the encoding catch below
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                // A missing body becomes null here and is thrown as -997 just below.
                byte[] b = httpResponse.body;
                if (b != null) {
                    Charset charset = StandardCharsets.UTF_8;
                    responseBodyString = new String(b, charset);
                } else {
                    responseBodyString = null;
                }

                if (responseBodyString == null) {
                    throw new DataException(-997, StringDecoder.decode(""));
                }
            } catch (UnsupportedEncodingException e) {
                throw new DataException(-995, StringDecoder.decode(""));
            }

            T parsedData = null;
            String message = null;
            try {
                JSONObject responseJson = new JSONObject(responseBodyString);
                // optInt gives 0 when the key is missing or not numeric, so such a response takes
                // the failure branch.
                int code = responseJson.optInt(StringDecoder.decode(""));
                message = responseJson.optString(StringDecoder.decode(""));

                // Only the code 1 counts as success.
                if (code == 1) {
                    Object data = responseJson.opt(StringDecoder.decode(""));

                    if (data != null) {
                        // When the data is a JSON object, the message is copied into it under a
                        // decoded key, so the parser can read it; arrays and other values pass
                        // through unchanged.
                        if (data instanceof JSONObject) {
                            ((JSONObject) data).put(StringDecoder.decode(""), message);
                        }
                        parsedData = dataParser.invoke(data);
                        if (parsedData == null) {
                            throw new DataException(-994, StringDecoder.decode(""));
                        }
                    } else {
                        throw new DataException(-994, StringDecoder.decode(""));
                    }

                } else {
                    // Code 44007 posts true to the session-expired event before the usual
                    // DataException is thrown.
                    if(code == 44007){
                        SessionExpiredEvent.INSTANCE.postValue(true);
                    }
                    // The server's own code is kept, and the message is read again under a decoded
                    // key.
                    throw new DataException(code, responseJson.optString(StringDecoder.decode("")));
                }

            } catch (JSONException ignore) {
                // Malformed response JSON shares -995 with the encoding catch.
                throw new DataException(-995, StringDecoder.decode(""));
            }

            return parsedData;
        } catch (Throwable undeclared) {
            // A DataException passes through unchanged, and checked exceptions from the hooks
            // escape without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

}
