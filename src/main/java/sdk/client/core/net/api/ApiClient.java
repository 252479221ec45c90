package sdk.client.core.net.api;

import android.util.ArrayMap;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.sdk.core.SdkFacade;
import app.core.runtime.network.NetworkInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.client.core.StringLookup;
import sdk.feature.core.vip.StyleIds;
import app.client.sdk.api.util.HexDigest;

public final class ApiClient {
    public static Function0<? extends JSONObject> payloadProvider;
    public static Function1<? super String, String> signer;

    static {
        StringLookup.StringDecoder.decode("");
        StringLookup.StringDecoder.decode("");
        payloadProvider = DeviceInfoPayload.INSTANCE;
        new HashMap<>();
    }

    public static final <T> T request(String path, Function1<? super JSONObject, Unit> requestBuilder, Function1<Object, ? extends T> dataParser){
        try {
            ArrayMap<String, String> requestSignatureHeaders;
            HttpClient.Response httpResponse;

            if (!NetworkInfo.isNetworkConnected(SdkFacade.getContext())) {
                throw new ApiException(-992, SdkFacade.getContext().getString(StyleIds.no_network_message));
            }

            JSONObject requestJson = new JSONObject();

            if (payloadProvider != null) {
                JSONObject providedPayload = payloadProvider.invoke();
                if (providedPayload != null) {
                    requestJson.put(StringLookup.StringDecoder.decode(""), providedPayload);
                }
            }

            requestBuilder.invoke(requestJson);
            byte[] requestBodyBytes = requestJson.toString().getBytes(StandardCharsets.UTF_8);
            String digest = HexDigest.sha1Hex(requestBodyBytes);


            requestSignatureHeaders = new ArrayMap<>();
            if (signer != null) {
                String structuredDatePayload = StringLookup.StringDecoder.decode("") + digest;
                String signatureHeaderValue = signer.invoke(structuredDatePayload);
                if (signatureHeaderValue != null) {
                    requestSignatureHeaders.put(StringLookup.StringDecoder.decode(""), signatureHeaderValue);
                }
            }

            String cl = path + StringLookup.StringDecoder.decode("") + digest;
            try {
                System.currentTimeMillis();

                HttpClient httpClient = HttpClient.create();
                byte[] rb = requestJson.toString().getBytes(StandardCharsets.UTF_8);
                httpResponse = httpClient.post(cl, rb, 1, requestSignatureHeaders);

                if (httpResponse == null) {
                    throw new ApiException(-996, StringLookup.StringDecoder.decode(""));
                }

            } catch (IllegalArgumentException e) {
                throw new ApiException(-998, StringLookup.StringDecoder.decode("") + e.getMessage());
            }

            if (httpResponse.statusCode != 200) {
                throw new ApiException(-993, String.valueOf(httpResponse.statusCode));
            }

            String responseBodyString;
            try {
                // lets the compiler accept the encoding catch below
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                byte[] b = httpResponse.body;
                if (b != null) {
                    Charset charset = StandardCharsets.UTF_8;
                    responseBodyString = new String(b, charset);
                } else {
                    responseBodyString = null;
                }

                if (responseBodyString == null) {
                    throw new ApiException(-997, StringLookup.StringDecoder.decode(""));
                }
            } catch (UnsupportedEncodingException e) {
                throw new ApiException(-995, StringLookup.StringDecoder.decode(""));
            }

            T parsedData = null;
            String message = null;
            try {
                JSONObject responseJson = new JSONObject(responseBodyString);
                int code = responseJson.optInt(StringLookup.StringDecoder.decode(""));
                message = responseJson.optString(StringLookup.StringDecoder.decode(""));

                if (code == 1) {
                    Object data = responseJson.opt(StringLookup.StringDecoder.decode(""));

                    if (data != null) {
                        if (data instanceof JSONObject) {
                            ((JSONObject) data).put(StringLookup.StringDecoder.decode(""), message);
                        }
                        parsedData = dataParser.invoke(data);
                        if (parsedData == null) {
                            throw new ApiException(-994, StringLookup.StringDecoder.decode(""));
                        }
                    } else {
                        throw new ApiException(-994, StringLookup.StringDecoder.decode(""));
                    }

                } else {
                    if(code == 44007){
                        Controller.sessionExpired.postValue(true);
                    }
                    throw new ApiException(code, responseJson.optString(StringLookup.StringDecoder.decode("")));
                }

            } catch (JSONException ignore) {
                throw new ApiException(-995, StringLookup.StringDecoder.decode(""));
            }

            return parsedData;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

}
