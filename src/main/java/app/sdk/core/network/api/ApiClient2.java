/*
 * Sends content to a remote service as a signed multipart form, then polls a second endpoint with
 * a JSON body until a result string, a stop marker, null or a timeout ends the exchange. The
 * methods are hand-written Kotlin suspend state machines. submitAndFetch posts buildSignedRequest,
 * parseSubmitResult turns the reply into a task id, and fetchResponse polls with buildRequest. A
 * null reply body or code 411 leads to fetchAfterDelay, which waits 10 s and polls the same task
 * again. An unreadable body leads to waitAndRetry, which waits 10 s and submits again. Both retry
 * paths carry the first startTime, so isExpired ends the whole chain ten minutes after it began.
 */
package app.sdk.core.network.api;

import android.os.Build;

import app.sdk.core.SdkFacade;
import java.util.TimeZone;

import app.client.core.main.util.StreamInflater;
import app.client.core.main.util.SignatureBuilder;

import app.base.common.service.ChannelInfoProvider;
import app.base.common.service.SdkApi;

import framework.core.app.impl.StringDecoder;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.DelayKt;

import kotlin.ranges.IntRange;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.LazyKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ApiClient2 {

    // Logger sink for the HTTP interceptor; messages are dropped.
    public static final void discardLog(String str) {
    }

    /**
     * Returns the synchronized lazy holder. The first getValue call runs
     * ApiClient2LazyInitializer, and every later call returns that same client.
     */
    public static final kotlin.Lazy getLazyInstance() {
        return lazyInstance;
    }

    public static final class CompanionHolder {
        // Property reference for the delegated instance property
        static {
            kotlin.jvm.internal.Reflection.property1(new PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CompanionHolder.class),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")));
        }

        public CompanionHolder() {
        }

        /**
         * The marker is ignored. This overload exists so the static initializer can pass null and
         * still reach the no-argument constructor.
         */
        public CompanionHolder(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The cast is safe because the lazy holder is typed to ApiClient2. The first call builds
         * the client under the holder's lock.
         */
        public final ApiClient2 getInstance() {
            return (ApiClient2) getLazyInstance().getValue();
        }
    }

    /**
     * One OkHttpClient serves every request this instance makes. Its logging interceptor routes
     * output to discardLog, so bodies are formatted and then dropped.
     */
    public ApiClient2() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(ApiClient2::discardLog);
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(interceptor);
        this.client = builder.build();
        this.gson = new com.google.gson.Gson();
        // 10 * 60 * 1000 = 600000 ms, which is ten minutes. isExpired measures elapsed time
        // against this value.
        this.timeoutMillis = 10 * 60 * 1000;
    }

    public ApiClient2(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    public final OkHttpClient client;
    public final com.google.gson.Gson gson;
    public final int timeoutMillis;

    static {

        StringDecoder.decode("");
        // The holder is created before the URL strings because it does not depend on them.
        companion = new CompanionHolder(null);

        stopMarker = StringDecoder.decode("");
        // The host is read from the SdkFacade context once, when the class loads, and kept in
        // static finals, so a later change of host is not seen. userAgent is the URL the signed
        // submit posts to. requestUrl is the URL the polling request uses.
        userAgent = StringDecoder.decode("") + ChannelInfoProvider.holder.getInstance().getHost(SdkFacade.getContext()) + StringDecoder.decode("");
        requestUrl = StringDecoder.decode("") + ChannelInfoProvider.holder.getInstance().getHost(SdkFacade.getContext()) + StringDecoder.decode("");
        // SYNCHRONIZED mode lets only one thread run the initializer, even if several threads call
        // getInstance at once.
        lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApiClient2LazyInitializer.INSTANCE);
    }

    public static final CompanionHolder companion;

    /**
     * Sentinel result for a submit reply with code 604. submitAndFetch compares by equality and
     * hands it back to the caller instead of polling.
     */
    public static final String stopMarker;
    public static final String userAgent;
    public static final String requestUrl;
    public static final kotlin.Lazy<ApiClient2> lazyInstance;

    /**
     * Polls once, synchronously, with execute on the calling thread. Parameters are content, task
     * id, type and startTime. Code 1 with the data object returns a string from the first element
     * of a nested array. Code 411 or a null body waits and polls the same task again. A body that
     * cannot be inflated goes back to waitAndRetry and resubmits the content. Any other code
     * returns null.
     */
    public final Object fetchResponse(String str, String str2, int i, long j, Continuation<? super String> continuation) throws JSONException, IOException {
        ResponseBody responseBody = this.client.newCall(buildRequest(str2, i)).execute().body();
        if (responseBody == null) {
            return fetchAfterDelay(str, str2, i, j, continuation);
        }
        String text = readBody(responseBody);
        // The two failure kinds retry differently: this one resubmits the original content, while
        // a null body re-polls the existing task id.
        if (text == null) {
            return waitAndRetry(str, j, i, continuation);
        }
        JSONObject jSONObject = new JSONObject(text);
        int optInt = jSONObject.optInt(StringDecoder.decode(""));
        // The code and key check come before checkNotNull. checkNotNull throws
        // NullPointerException if the value is missing or is not an object, and likewise for the
        // nested array.
        if (optInt == 1 && jSONObject.has(StringDecoder.decode(""))) {
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(""));
            Intrinsics.checkNotNull(optJSONObject);
            JSONArray optJSONArray = optJSONObject.optJSONArray(StringDecoder.decode(""));
            Intrinsics.checkNotNull(optJSONArray);
            // getJSONObject(0) throws JSONException on an empty array, and that exception
            // propagates to the caller. Example: code 1 returns the field, code 411 schedules
            // another poll, and code 0 returns null.
            String optString = optJSONArray.getJSONObject(0).optString(StringDecoder.decode(""));
            return optString;
        } else if (optInt != 411) {
            return null;
        } else {
            return fetchAfterDelay(str, str2, i, j, continuation);
        }
    }

    /**
     * Inflates the raw byte stream with StreamInflater and decodes it with the platform default
     * charset. A null from the inflater becomes null here, and callers treat that as an unreadable
     * body.
     */
    public final String readBody(ResponseBody responseBody) {
        byte[] bArr;
        bArr = StreamInflater.inflate(responseBody.byteStream());
        return bArr == null ? null : new String(bArr, Charset.defaultCharset());
    }

    /**
     * Label 0 posts the signed submit and parses the reply into a task id. A null id gives null,
     * and the stop marker is returned unchanged. Any other id moves to label 2, which polls with
     * fetchResponse. Every exception along the way becomes null, so callers cannot tell a network
     * failure from a refused submit.
     */
    public final Object submitAndFetch(String content, long startTime, int type, Continuation<? super String> continuation) {
        String currentContent = content;
        // Frame keeping the locals that survive a suspension
        final class SubmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
            public long startTime;
            public Object receiver;
            public int label;
            public Object content;
            public Object result;
            public int type;

            public SubmitContinuation(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                // The high bit marks this frame as resuming, so the re-entered method continues
                // from the stored label instead of treating the frame as a new caller
                // continuation.
                label |= 0x80000000;
                // The placeholder arguments are ignored on resume; the real values are restored
                // from the frame fields.
                return ApiClient2.this.submitAndFetch(null, 0L, 0, this);
            }
        }
        SubmitContinuation frame;
        resolve: {
            // A frame is reused only when it has the resume bit. Otherwise a new frame wraps the
            // caller, for example the RetryContinuation passed in by waitAndRetry.
            if ((Object) continuation instanceof SubmitContinuation) {
                frame = (SubmitContinuation) (Object) continuation;
                int resumedLabel = frame.label;
                if ((resumedLabel & 0x80000000) != 0) {
                    // Subtracting Integer.MIN_VALUE clears the bit. For example, 0x80000001
                    // becomes 1, which resumes at label 1.
                    frame.label = resumedLabel - Integer.MIN_VALUE;
                    break resolve;
                }
            }
            frame = new SubmitContinuation(continuation);
        }
        Object result = frame.result;
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = frame.label;
        ApiClient2 self;
        // 0 = start, 1 = after parsing the submit response, 2 = after fetching the result
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    throw new IllegalStateException(StringDecoder.decode(""));
                }
                try {
                    // At label 2 the resume value is the polled result, and a failure carried in
                    // it is turned into null.
                    ResultKt.throwOnFailure(result);
                    return result;
                } catch (Exception e) {
                    return null;
                }
            }
            // At label 1 the locals saved before parseSubmitResult are restored so the poll gets
            // the original arguments.
            type = frame.type;
            startTime = frame.startTime;
            currentContent = (String) frame.content;
            self = (ApiClient2) frame.receiver;
            try {
                ResultKt.throwOnFailure(result);
            } catch (Exception e) {
                return null;
            }
        } else {
            ResultKt.throwOnFailure(result);
            try {
                // Unlike fetchResponse, a null or unreadable submit body ends here with null and
                // is not retried.
                ResponseBody responseBody = client.newCall(buildSignedRequest(content, type)).execute().body();
                if (responseBody == null) {
                    return null;
                }
                String text = readBody(responseBody);
                if (text == null) {
                    return null;
                }
                // The locals are saved before the call that may suspend, so that a resume at label
                // 1 can restore them.
                frame.receiver = this;
                frame.content = content;
                frame.startTime = startTime;
                frame.type = type;
                frame.label = 1;
                result = parseSubmitResult(text, content, startTime, type, frame);
                // The shown parseSubmitResult returns its value directly, so this continues at
                // once to the task id check.
                if (result == suspended) {
                    return suspended;
                }
                self = this;
            } catch (Exception e) {
                return null;
            }
        }
        String taskId;
        try {
            taskId = (String) result;
            if (taskId == null) {
                return null;
            }
            if (Intrinsics.areEqual(stopMarker, taskId)) {
                return stopMarker;
            }
            // The references are cleared so the frame does not hold them during polling; the
            // content stays in currentContent.
            frame.receiver = null;
            frame.content = null;
            frame.label = 2;
        } catch (Exception e) {
            return null;
        }
        try {
            // currentContent holds the content from either the fresh branch or the restored frame.
            result = self.fetchResponse(currentContent, taskId, type, startTime, frame);
            if (result == suspended) {
                return suspended;
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Suspends for 10 s, then submits the same content again unless the ten-minute window has
     * passed. Unlike submitAndFetch, this method does not catch exceptions.
     */
    public final Object waitAndRetry(String content, long startTime, int type, Continuation<? super String> continuation) {
        // Frame keeping the locals that survive a suspension
        final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
            public long startTime;
            public Object receiver;
            public int label;
            public Object content;
            public Object result;
            public int type;

            public RetryContinuation(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                label |= 0x80000000;
                return ApiClient2.this.waitAndRetry(null, 0L, 0, this);
            }
        }
        RetryContinuation frame;
        resolve: {
            if ((Object) continuation instanceof RetryContinuation) {
                frame = (RetryContinuation) (Object) continuation;
                int resumedLabel = frame.label;
                if ((resumedLabel & 0x80000000) != 0) {
                    frame.label = resumedLabel - Integer.MIN_VALUE;
                    break resolve;
                }
            }
            frame = new RetryContinuation(continuation);
        }
        Object result = frame.result;
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = frame.label;
        ApiClient2 self;
        // 0 = start, 1 = after the delay, 2 = after the new submit
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    throw new IllegalStateException(StringDecoder.decode(""));
                }
                ResultKt.throwOnFailure(result);
                return result;
            }
            type = frame.type;
            startTime = frame.startTime;
            content = (String) frame.content;
            self = (ApiClient2) frame.receiver;
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            frame.receiver = this;
            frame.content = content;
            frame.startTime = startTime;
            frame.type = type;
            frame.label = 1;
            if (DelayKt.delay(10000L, frame) == suspended) {
                return suspended;
            }
            self = this;
        }
        // The check runs after the delay. Example: with startTime 0 and the clock at 605000,
        // 605000 - 0 > 600000, so the method returns null.
        if (self.isExpired(startTime)) {
            return null;
        }
        frame.receiver = null;
        frame.content = null;
        frame.label = 2;
        // Passing the original startTime keeps the submit, poll and retry cycle within one
        // ten-minute window.
        result = self.submitAndFetch(content, startTime, type, frame);
        if (result == suspended) {
            return suspended;
        }
        return result;
    }

    /**
     * Serializes the device info map and the task id to JSON with Gson, then posts it to
     * requestUrl with a single fixed header. The nested map becomes a JSON object.
     */
    public final Request buildRequest(String str, int i) {
        Request.Builder requestBuilder;
        Map hashMap;
        MediaType mediaType = MediaType.get(StringDecoder.decode(""));


        hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(""), buildDeviceInfo());
        hashMap.put(StringDecoder.decode(""), str);
        RequestBody requestBody = RequestBody.create(gson.toJson(hashMap), mediaType);


        requestBuilder = new Request.Builder();
        requestBuilder.url(requestUrl);
        requestBuilder.addHeader(StringDecoder.decode(""), StringDecoder.decode(""));
        requestBuilder.post(requestBody);
        return requestBuilder.build();
    }

    /**
     * Code 1 with a data object yields a string field from it. Code 604 yields stopMarker. Any
     * other code yields null. Example: a reply with code 604 makes submitAndFetch return
     * stopMarker at once.
     */
    public final Object parseSubmitResult(String str, String str2, long j, int i, Continuation<? super String> continuation) throws JSONException {
        String optString;
        JSONObject jSONObject = new JSONObject(str);
        int optInt = jSONObject.optInt(StringDecoder.decode(""));
        optString = null;
        if (optInt == 1 && jSONObject.has(StringDecoder.decode(""))) {
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(""));
            Intrinsics.checkNotNull(optJSONObject);
            // optString gives an empty string, not null, when the field is absent, so
            // submitAndFetch goes on to poll with that empty id.
            optString = optJSONObject.optString(StringDecoder.decode(""));
        } else if (optInt == 604) {
            return stopMarker;
        }
        return optString;
    }

    /**
     * Same wait-and-check pattern as waitAndRetry, but this one polls the existing task id with
     * fetchResponse instead of submitting again.
     */
    public final Object fetchAfterDelay(String content, String taskId, int type, long startTime, Continuation<? super String> continuation) throws JSONException, IOException {
        // Frame keeping the locals that survive a suspension
        final class DelayedFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
            public Object taskId;
            public Object receiver;
            public Object content;
            public long startTime;
            public int type;
            public int label;
            public Object result;

            public DelayedFetchContinuation(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                label |= 0x80000000;
                try {
                    return ApiClient2.this.fetchAfterDelay(null, null, 0, 0L, this);
                } catch (JSONException | IOException e) {
                    // invokeSuspend cannot declare checked exceptions, so JSON and IO failures on
                    // resume are wrapped in IllegalStateException.
                    throw new IllegalStateException(e);
                }
            }
        }
        DelayedFetchContinuation frame;
        resolve: {
            if ((Object) continuation instanceof DelayedFetchContinuation) {
                frame = (DelayedFetchContinuation) (Object) continuation;
                int resumedLabel = frame.label;
                if ((resumedLabel & 0x80000000) != 0) {
                    frame.label = resumedLabel - Integer.MIN_VALUE;
                    break resolve;
                }
            }
            frame = new DelayedFetchContinuation(continuation);
        }
        Object result = frame.result;
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = frame.label;
        ApiClient2 self;
        // 0 = start, 1 = after the delay, 2 = after fetching the result
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    throw new IllegalStateException(StringDecoder.decode(""));
                }
                ResultKt.throwOnFailure(result);
                return result;
            }
            startTime = frame.startTime;
            type = frame.type;
            taskId = (String) frame.taskId;
            content = (String) frame.content;
            self = (ApiClient2) frame.receiver;
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            frame.receiver = this;
            frame.content = content;
            frame.taskId = taskId;
            frame.type = type;
            frame.startTime = startTime;
            frame.label = 1;
            if (DelayKt.delay(10000L, frame) == suspended) {
                return suspended;
            }
            self = this;
        }
        if (self.isExpired(startTime)) {
            return null;
        }
        frame.receiver = null;
        frame.content = null;
        frame.taskId = null;
        frame.label = 2;
        // fetchResponse and this method call each other, which forms a 10-second polling loop. It
        // ends on a non-411 code, an unreadable body, or expiry.
        result = self.fetchResponse(content, taskId, type, startTime, frame);
        if (result == suspended) {
            return suspended;
        }
        return result;
    }

    /**
     * The same values go into a map for SignatureBuilder and then into form parts, along with the
     * resulting signature. Each call draws a fresh millisecond timestamp and a new 10-character
     * random string.
     */
    public final Request buildSignedRequest(String str, int i) {
        MultipartBody.Builder bodyBuilder;
        MediaType.get(StringDecoder.decode(""));
        String deviceJson = gson.toJson(buildDeviceInfo());
        long currentTimeMillis = System.currentTimeMillis();
        String randomString = randomString();

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(""), deviceJson);
        hashMap.put(StringDecoder.decode(""), str);
        hashMap.put(StringDecoder.decode(""), String.valueOf(currentTimeMillis));
        hashMap.put(StringDecoder.decode(""), String.valueOf(i));
        hashMap.put(StringDecoder.decode(""), randomString);
        hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));

        String sign = SignatureBuilder.INSTANCE.sign(hashMap);


        bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        bodyBuilder.addFormDataPart(StringDecoder.decode(""), deviceJson);
        bodyBuilder.addFormDataPart(StringDecoder.decode(""), str);
        bodyBuilder.addFormDataPart(StringDecoder.decode(""), String.valueOf(currentTimeMillis));
        bodyBuilder.addFormDataPart(StringDecoder.decode(""), randomString);
        bodyBuilder.addFormDataPart(StringDecoder.decode(""), sign);
        bodyBuilder.addFormDataPart(StringDecoder.decode(""), StringDecoder.decode(""));
        bodyBuilder.addFormDataPart(StringDecoder.decode(""), String.valueOf(i));
        bodyBuilder.addFormDataPart(StringDecoder.decode(""), StringDecoder.decode(""));
        MultipartBody body = bodyBuilder.build();

        // A null secret is replaced with an empty string, because OkHttp's addHeader rejects null
        // values.
        String value = SdkApi.holder.getInstance().getSecret(SdkFacade.getContext(), "");
        if (value == null) {
            value = "";
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(userAgent);
        requestBuilder.addHeader(StringDecoder.decode(""), StringDecoder.decode(""));
        requestBuilder.addHeader(StringDecoder.decode(""), StringDecoder.decode(""));
        requestBuilder.addHeader(StringDecoder.decode(""), value);
        requestBuilder.post(body);
        return requestBuilder.build();
    }

    /**
     * True once the time elapsed since j is strictly greater than timeoutMillis. At exactly 600000
     * ms the result is still false.
     */
    public final boolean isExpired(long j) {
        return System.currentTimeMillis() - j > this.timeoutMillis;
    }

    /**
     * Builds a 62-character alphabet (a-z, A-Z, 0-9), draws 10 uniform indices into it and joins
     * the characters with no separator. Example: indices 0, 26 and 52 map to 'a', 'A' and '0'.
     */
    public final String randomString() {
        List chars = CollectionsKt.plus(CollectionsKt.plus(new kotlin.ranges.CharRange('a', 'z'),
                new kotlin.ranges.CharRange('A', 'Z')), new kotlin.ranges.CharRange('0', '9'));
        Iterable<Integer> intRange = new IntRange(1, 10);
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(intRange, 10));
        Iterator<Integer> it2 = intRange.iterator();
        while (it2.hasNext()) {
            ((kotlin.collections.IntIterator) it2).nextInt();
            arrayList.add(kotlin.random.Random.Default.nextInt(0, chars.size()));
        }
        Collection picked = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            picked.add(chars.get(((Number) it.next()).intValue()));
        }
        // A limit of -1 means no truncation, so the "..." suffix is never added.
        return CollectionsKt.joinToString(picked, "", "", "", -1, "...", null);
    }

    /**
     * Builds a new map on each call from SDK identifiers, the device model, the package name, the
     * locale, the time zone offset and the device id.
     */
    public final HashMap<String, Object> buildDeviceInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put(StringDecoder.decode(""), SdkFacade.getAppId2());
        hashMap.put(StringDecoder.decode(""), ChannelInfoProvider.holder.getInstance().getSdkVersion(SdkFacade.getContext()));
        hashMap.put(StringDecoder.decode(""), SdkFacade.getSdkVersion());

        hashMap.put(StringDecoder.decode(""), SdkFacade.getStatus());

        hashMap.put(StringDecoder.decode(""), SdkFacade.getRegion());

        hashMap.put(StringDecoder.decode(""), Build.MODEL);

        hashMap.put(StringDecoder.decode(""), SdkFacade.getContext().getPackageName());

        // Joins the language and country codes with an underscore, for example "en_US".
        hashMap.put(StringDecoder.decode(""), Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());

        // The raw offset skips daylight saving and is converted from ms to minutes. Example:
        // UTC+5:30 is 19800000 ms, which becomes "330".
        hashMap.put(StringDecoder.decode(""), String.valueOf(TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().getRawOffset())));
        hashMap.put(StringDecoder.decode(""), "");

        hashMap.put(StringDecoder.decode(""), SdkFacade.getDeviceId());
        return hashMap;
    }
}
