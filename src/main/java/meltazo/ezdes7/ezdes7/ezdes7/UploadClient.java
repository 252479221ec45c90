/*
 * Sends signed multipart file uploads and JSON posts to a server and turns its JSON replies into
 * models chosen by the caller. Both uploadFile and postJson build the parameter object the same
 * way: an optional base_info block from the installed baseInfoProvider, then whatever the caller's
 * paramInitOp adds. A reply must carry code 1 and a data member, which the caller's jsonParser
 * converts; every other outcome surfaces as a DataException with either the server's code or a
 * negative local code. The two static providers are process-wide state and stay null until their
 * setters run, as ShopConfig.configure does.
 */
package meltazo.ezdes7.ezdes7.ezdes7;

import app.base.common.service.SdkApi;

import android.util.ArrayMap;

import app.sdk.core.SdkFacade;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.calnofen.mindgptcts.R;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import shopsdk.core.network.request.http.BodyInputStream;
import shopsdk.core.network.request.http.HttpClient;
import shopsdk.core.network.request.http.ResponseUtils;
import shopsdk.core.network.request.http.StreamUtils;
import meltazo.ezdes7.ezdes7.ezdes7.wzes.Md5Hex;
import shopsdk.core.network.request.util.NetworkUtil;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Call;

public final class UploadClient {
    /**
     * Supplies the base_info block for each request; when this is null, or returns null, the block
     * is left out.
     */
    public static Function0<? extends JSONObject> baseInfoProvider;
    /**
     * Maps a key to a Cookie header value for postJson; uploadFile reads its cookie from the SDK
     * cookie store instead.
     */
    public static Function1<? super String, String> cookieProvider;

    public static final void setBaseInfoProvider(Function0<? extends JSONObject> provider) {
        baseInfoProvider = provider;
    }

    public static final void setSignatureProvider(Function1<? super String, String> provider) {
        cookieProvider = provider;
    }

    /**
     * Applies default arguments chosen by the bit mask i: bit 8 clears progressListener and bit 32
     * forces needFiles to true. For example, i = 40 applies both, while i = 0 passes every
     * argument through unchanged.
     */
    public static Object uploadFileWithDefaults(String str, String str2, Function1 paramInitOp, ProgressListener progressListener, Function1 jsonParser, boolean z, int i, Object obj) throws DataException, IOException, JSONException {
        if ((i & 8) != 0) {
            progressListener = null;
        }
        if ((i & 32) != 0) {
            z = true;
        }
        return uploadFile(str, str2, paramInitOp, progressListener, jsonParser, z);
    }

    /**
     * Checks the file, posts a multipart form with signed fields and an optional file part, and
     * parses the reply. When needFiles is false, the path checks and the file part are skipped, so
     * only the form fields are sent.
     */
    public static final <T> T uploadFile(String baseUrl, String filePath, Function1<? super JSONObject, Unit> paramInitOp, ProgressListener progressListener, Function1<Object, ? extends T> jsonParser, boolean needFiles) throws DataException, IOException, JSONException {
        if (needFiles && StringsKt.isBlank(filePath)) {
            throw new DataException("filePath illegal");
        }
        File file;
        if (needFiles && !StringsKt.isBlank(filePath)) {
            file = new File(filePath);
        } else {
            // Without needFiles, this File is never added to the body; it only keeps the variable
            // assigned.
            file = new File("");
        }
        if (needFiles && !file.exists()) {
            throw new DataException("file not exist ");
        }
        if (needFiles && !file.isFile()) {
            throw new DataException("filePath is not File ");
        }
        // Connectivity is checked before any body is built, so an offline device fails at once
        // with code -992 and the localized message.
        if (!NetworkUtil.INSTANCE.isConnected(SdkFacade.getInstance())) {
            throw new DataException(-992, SdkFacade.getInstance().getString(R.string.network_unavailable));
        }
        String responseBody = null;
        // The media type comes from the path suffix, matched case-sensitively, with image/jpeg as
        // the default: clip.mp4 gives video/mpeg4 and a.webp gives image/webp, while A.PNG or
        // a.gif stay image/jpeg.
        String mediaType = "image/jpeg";
        if (StringsKt.endsWith(filePath, ".zip", false)) {
            mediaType = "application/zip";
        } else if (StringsKt.endsWith(filePath, ".mp4", false)) {
            mediaType = "video/mpeg4";
        } else if (StringsKt.endsWith(filePath, ".png", false)) {
            mediaType = "image/png";
        } else if (!StringsKt.endsWith(filePath, ".jpg", false) && StringsKt.endsWith(filePath, ".webp", false)) {
            mediaType = "image/webp";
        }
        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder();
        requestBodyBuilder.setType(MultipartBody.FORM);
        JSONObject params = new JSONObject();
        Function0<? extends JSONObject> provider = baseInfoProvider;
        if (provider != null) {
            JSONObject baseInfo = provider.invoke();
            if (baseInfo != null) {
                params.put("base_info", baseInfo);
            }
        }
        // This runs after base_info is added, so the caller can overwrite or remove base_info
        // before the fields are signed.
        paramInitOp.invoke(params);
        // Each top-level value becomes a string form field, and nested objects such as base_info
        // are sent as their JSON text. The same strings feed the signature, so the signed values
        // match the sent ones exactly.
        Map<String, String> params2 = new HashMap<>();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object opt = params.opt(key);
            String strValue = opt == null ? null : opt.toString();
            if (strValue == null) {
                strValue = "";
            }
            params2.put(key, strValue);
            requestBodyBuilder.addFormDataPart(key, strValue);
        }
        // The signature covers exactly these fields; it is added after them, and the file part is
        // not included in it.
        String signStr = sign(params2);
        requestBodyBuilder.addFormDataPart("signature", signStr == null ? "" : signStr);
        RequestBody requestBody;
        if (needFiles) {
            // file.getName() drops the directory, so a path ending in dir/pic.png is sent under
            // the name pic.png.
            requestBodyBuilder.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get(mediaType)));
            MultipartBody multipartBody = requestBodyBuilder.build();

            // Forwards upload progress of the file part to the caller's listener.
            final class ProgressForwarder extends Lambda<Unit> implements Function2<Long, Long, Unit> {
                ProgressForwarder() {
                    super(2);
                }

                public final void onProgress(long now, long total) {
                    ProgressListener listener = progressListener;
                    if (listener != null) {
                        listener.onProgress(filePath, now, total);
                    }
                }

                @Override
                public Unit invoke(Long now, Long total) {
                    onProgress(now.longValue(), total.longValue());
                    return Unit.INSTANCE;
                }
            }
            // Only file uploads are wrapped for progress reporting; the forwarder passes the
            // original filePath along with each byte count.
            requestBody = new ProgressRequestBody(multipartBody, new ProgressForwarder());
        } else {
            requestBody = requestBodyBuilder.build();
        }
        // The requireNonNull call below makes a null cookie throw NullPointerException before
        // anything is sent.
        String cookie = SdkApi.INSTANCE.getCookieStore().getCookie(SdkFacade.getInstance(), "");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(baseUrl);
        requestBuilder.post(requestBody);
        Objects.requireNonNull(cookie);
        requestBuilder.header("Cookie", cookie);
        Request request = requestBuilder.build();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Each upload builds its own client with 30-second connect, read and write limits and with
        // retries on connection failure. A retry can write the body again, and ProgressRequestBody
        // handles this by restarting its count.
        clientBuilder.sslSocketFactory(ResponseUtils.sslSocketFactory(), ResponseUtils.trustManager());
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);
        Call call = clientBuilder.build().newCall(request);
        Response res;
        try {
            // The listener first gets a 0-of-0 call, so it can show a started state before the
            // first byte is written.
            if (progressListener != null) {
                progressListener.onProgress(filePath, 0L, 0L);
            }
            res = call.execute();
        } catch (Exception e) {
            // Any failure while executing, such as a timeout or I/O error, is reported as -999,
            // with the original exception kept as the cause.
            throw (DataException) new DataException(-999, "upload exception").initCause(e);
        }
        try {
            // A non-2xx status and a missing body both become -993, with the HTTP status code as
            // the message.
            if (!res.isSuccessful()) {
                throw new DataException(-993, String.valueOf(res.code()));
            }
            ResponseBody body = res.body();
            if (body == null) {
                throw new DataException(-993, String.valueOf(res.code()));
            }
            FilterInputStream inputStream = new BodyInputStream(body.byteStream());
            // A gzip-encoded body is inflated before it is decoded as UTF-8.
            byte[] dataByteBuffer = StreamUtils.readBytes(ResponseUtils.isGzipped(res) ? new GZIPInputStream(inputStream) : inputStream);
            if (dataByteBuffer != null) {
                responseBody = new String(dataByteBuffer, Charset.forName("UTF-8"));
            }
        } finally {
            // The response is closed on every path, including the throws above, so its connection
            // is released.
            res.close();
        }
        if (responseBody == null) {
            throw new DataException(-997, "responseBody is null");
        }
        // Unlike in postJson, malformed reply JSON escapes here as a JSONException rather than a
        // DataException.
        JSONObject jSONObject = new JSONObject(responseBody);
        // optInt yields 0 when code is missing, so such a reply fails as a DataException with code
        // 0.
        int jsonCode = jSONObject.optInt("code");
        jSONObject.optLong("logId");
        if (jsonCode != 1) {
            throw new DataException(jsonCode, jSONObject.optString("message"));
        }
        // Here data must be a JSON object; an array or a string counts as missing and gives -994.
        JSONObject json = jSONObject.optJSONObject("data");
        if (json == null) {
            throw new DataException(-994, "return data not contains data");
        }
        T jsonModel = jsonParser.invoke(json);
        if (jsonModel == null) {
            throw new DataException(-994, "return parse result is null");
        }
        return jsonModel;
    }

    /**
     * Posts the parameter object as a UTF-8 JSON body through the SDK HttpClient and parses the
     * reply. Unlike uploadFile, it sends no signature field, takes its cookie from cookieProvider,
     * accepts only status 200, maps reply parse failures to -995, and accepts data of any JSON
     * type.
     */
    public static final <T> T postJson(String baseUrl, Function1<? super JSONObject, Unit> paramInitOp, Function1<Object, ? extends T> jsonParser) throws DataException, JSONException {
        if (!NetworkUtil.INSTANCE.isConnected(SdkFacade.getInstance())) {
            throw new DataException(-992, SdkFacade.getInstance().getString(R.string.network_unavailable));
        }
        JSONObject params = new JSONObject();
        Function0<? extends JSONObject> provider = baseInfoProvider;
        if (provider != null) {
            JSONObject contentBodyObject = provider.invoke();
            if (contentBodyObject != null) {
                params.put("base_info", contentBodyObject);
            }
        }
        paramInitOp.invoke(params);
        byte[] signBytes = params.toString().getBytes(StandardCharsets.UTF_8);
        Md5Hex.md5Hex(signBytes);
        ArrayMap<String, String> headers = new ArrayMap<>();
        // The Cookie header is sent only when a provider is installed and returns non-null; the
        // provider is called with an empty key.
        Function1<? super String, String> cookieCallback = cookieProvider;
        if (cookieCallback != null) {
            String cookie = cookieCallback.invoke("");
            if (cookie != null) {
                headers.put("Cookie", cookie);
            }
        }
        HttpClient.Response res;
        try {
            System.currentTimeMillis();
            HttpClient httpClient = HttpClient.create(SdkFacade.getInstance());
            byte[] bytes = params.toString().getBytes(StandardCharsets.UTF_8);
            // Only an IllegalArgumentException from the request is mapped, to -998; a null
            // response gives -996.
            res = httpClient.request(baseUrl, bytes, 1, headers);
            if (res == null) {
                throw new DataException(-996, "exception on requestSync get null");
            }
        } catch (IllegalArgumentException e) {
            throw new DataException(-998, "exception on requestSync: " + e.getMessage());
        }
        // Any status other than exactly 200, including other 2xx codes, fails with -993 and the
        // status as the message.
        if (res.statusCode != 200) {
            throw new DataException(-993, String.valueOf(res.statusCode));
        }
        String responseString;
        try {
            // Keeps the encoding catch below reachable for the compiler.
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            byte[] bArr = res.body;
            if (bArr == null) {
                responseString = null;
            } else {
                responseString = new String(bArr, StandardCharsets.UTF_8);
            }
            // A response with no body bytes fails with -997.
            if (responseString == null) {
                throw new DataException(-997, "dataRawBytes is null");
            }
        } catch (UnsupportedEncodingException e) {
            throw new DataException(-995, "exception on convert response stream to utf-8 string");
        }
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject(responseString);
        } catch (JSONException e) {
            throw new DataException(-995, "exception on parse response json");
        }
        int jsonCode = jSONObject.optInt("code");
        String logId = jSONObject.optString("logId");
        // Code 44007 also posts TRUE to SessionExpiredEvent before the throw; postValue delivers
        // it to observers even when this runs off the main thread.
        if (jsonCode != 1) {
            if (jsonCode == 44007) {
                SessionExpiredEvent.INSTANCE.postValue(Boolean.TRUE);
            }
            throw new DataException(jsonCode, jSONObject.optString("message"));
        }
        // data may be an object, an array or a primitive; only a missing member gives -994.
        Object json = jSONObject.opt("data");
        if (json == null) {
            throw new DataException(-994, "return data not contains data");
        }
        // An object gets the reply's logId copied in as session_id, or an empty string when logId
        // is absent.
        if (json instanceof JSONObject) {
            ((JSONObject) json).put("session_id", logId);
        }
        // The parser decides the model; a null result counts as a failure and gives -994.
        T jsonModel = jsonParser.invoke(json);
        if (jsonModel == null) {
            throw new DataException(-994, "return parse result is null");
        }
        return jsonModel;
    }

    // Signature: sorted key=value pairs followed by the shared secret, MD5-hex encoded.
    public static final String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Pairs are joined with no separator, so {b=2, a=1} gives a=1b=2 before the suffix; a null
        // value is appended as the text null.
        for (Iterator iterator = CollectionsKt.sorted(params.keySet()).iterator(); iterator.hasNext();) {
            String key = (String) iterator.next();
            sb.append(key);
            sb.append("=");
            sb.append(params.get(key));
        }
        StringBuilder signed = sb.append("SIGN_SECRET_PLACEHOLDER");
        byte[] bytes = signed.toString().getBytes(StandardCharsets.UTF_8);
        return Md5Hex.md5Hex(bytes);
    }
}
