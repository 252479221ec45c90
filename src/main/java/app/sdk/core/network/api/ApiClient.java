/*
 * Runs two request flows against a backend for the SDK and reports their outcome through callbacks
 * and analytics events. The streaming flow (sendWithToken → openWebSocket) posts a JSON body over
 * a server-sent-event connection, appends text frames to responseBuffer and hands partial and
 * final text to a DataCallback, while Handler messages 2002/2003 raise timeout errors until the
 * first frame arrives. The polling flow (sendRequest → sendFallbackRequest → parseStreamResponse)
 * submits a job over HTTP; the Handler then fires postRequest, and parseResponse either delivers
 * its reply through ResultCallback.onData or schedules a retry, while messages 1002/1003 report
 * timeouts. Both flows share the singleton's fields and a single Handler queue, so clearing that
 * queue ends every pending retry, poll and timeout at once.
 */
package app.sdk.core.network.api;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Headers;

import com.launchdarkly.eventsource.MessageEvent;
import com.launchdarkly.eventsource.EventHandler;
import com.launchdarkly.eventsource.EventSource;

import app.sdk.core.SdkFacade;

import framework.core.app.impl.StringDecoder;
import app.client.core.feature.options.IntValue;
import app.platform.core.vendor.events.ClickEventBuilder;
import app.platform.core.vendor.events.EventBuilder;
import app.base.common.service.ChannelInfoProvider;
import app.base.common.service.ConfigStoreHolder;
import app.sdk.core.config.PrefsStore;
import sdk.feature.core.vip.VipManager;

/**
 * Used as a process-wide singleton through getInstance; its mutable fields are written from OkHttp
 * callback threads and read on the main-thread Handler.
 */
public class ApiClient {

    /**
     * Stream endpoint used by openWebSocket; the code strings below are what callbacks receive as
     * their code argument, all set once when the class loads.
     */
    public static final String baseUrl;
    public static final String noTokenCode;
    public static final String emptyResponseCode;
    public static final String exceptionCode;
    public static final String verifyCode;
    public static final String authErrorCode;
    public static final String sessionTimeoutCode;
    public static final String networkErrorCode;
    public static final String serverErrorCode;
    public static final String invalidParamCode;
    public static final String accountErrorCode;
    public static final String unknownErrorCode;

    /**
     * Set lazily by getInstance.
     */
    public static ApiClient instance;

    public OkHttpClient httpClient;
    /**
     * Current event-source connection; openWebSocket closes it before replacing it, and
     * closeSocket closes it.
     */
    public EventSource webSocket;

    /**
     * fallbackUrl is the job-submission endpoint for sendFallbackRequest and statsUrl the polling
     * endpoint for postRequest; both are static and rebuilt from the channel host each time the
     * constructor runs.
     */
    public static String fallbackUrl;
    public static String statsUrl;
    /**
     * Device id, added to request bodies only when non-empty.
     */
    public String extraInfo;

    /**
     * Callback of the latest stream request; the 2002/2003 timeout messages report to it.
     * resultCallback below is the callback of the latest polling request, used by messages 1001 to
     * 1004.
     */
    public DataCallback dataCallback;
    public ResultCallback resultCallback;

    // ── 状态 ────────────────────────────────────────────────────────────────────
    public String lastMessage = "";
    /**
     * Attached as label and source on the click events this class sends.
     */
    public String requestBody;
    public String requestTag;
    /**
     * Job data saved by parseStreamResponse on success; each 1001 or 1004 message posts it again
     * through postRequest.
     */
    public String responseData = "";
    /**
     * Timing key of the current poll; set on job-submission success, sent inside buildLogBody and
     * used by parseResponse for timing reports.
     */
    public String requestKey = "";
    /**
     * Index into retryDelays; postRequest increments it per attempt, and sendRequest and
     * sendWithToken reset it to 0.
     */
    public int retryIndex = 0;
    /**
     * Start time in milliseconds per request key; reportTimingFor reads entries and never removes
     * them.
     */
    public HashMap<String, Long> requestTimings = new HashMap<>();
    /**
     * True from enqueue until the OkHttp callback runs; message 1004 skips its repost while it is
     * true.
     */
    public boolean requestActive;
    public boolean opened;
    public long lastRequestTime = 0L;
    /**
     * Seconds; drives the 1004, 1002 and 2002 delays.
     */
    public static int heartbeatInterval;

    // ── 回调接口 ────────────────────────────────────────────────────────────────
    public interface DataCallback<T> {
        void onData(String data);
        void onError(String code, String msg);
        void onResult(String data);
    }

    /**
     * 主线程 Handler：处理重试、轮询与超时
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main looper, so messages queued from OkHttp threads are handled here one
            // at a time.
            switch (msg.what) {
                case 1001: // 重新发起请求
                    // Poll again with the saved job data; isLoadMore is false so a failure goes
                    // through the full code handling in parseResponse.
                    postRequest(responseData, false, resultCallback);
                    break;
                // Final poll timeout at heartbeatInterval + 3 seconds: reports and clears every
                // queued message, which ends polling.
                case 1002:
                    if (null != resultCallback) {
                        lastMessage = StringDecoder.decode("");
                        resultCallback.onError(StringDecoder.decode(""), lastMessage);
                    }
                    handler.removeCallbacksAndMessages(null);
                    break;
                // Interim notices at 10, 30 and 60 seconds; the queue is left intact so polling
                // goes on.
                case 1003:
                    if (null != resultCallback) {
                        lastMessage = StringDecoder.decode("");
                        resultCallback.onError(StringDecoder.decode(""), lastMessage);
                    }
                    break;
                // At heartbeatInterval seconds this clears the whole queue, including the pending
                // 1002, remaining 1003 copies and any 1001, then reposts only when no call is in
                // flight; otherwise the in-flight reply decides what follows.
                case 1004:
                    handler.removeCallbacksAndMessages(null);
                    if (!requestActive) {
                        postRequest(responseData, false, resultCallback);
                    }
                    break;
                // Stream timeout at heartbeatInterval + 3 seconds when no frame has arrived;
                // clears all messages.
                case 2002: // 长连接超时
                    if (null != dataCallback) {
                        lastMessage = StringDecoder.decode("");
                        dataCallback.onError(StringDecoder.decode(""), lastMessage);
                    }
                    handler.removeCallbacksAndMessages(null);
                    break;
                // Interim stream notices; cancelTimeouts drops them once the first frame arrives.
                case 2003:
                    if (null != dataCallback) {
                        lastMessage = StringDecoder.decode("");
                        dataCallback.onError(StringDecoder.decode(""), lastMessage);
                    }
                    break;
            }
        }
    };

    /**
     * 响应累计
     */
    public String responseBuffer = "";


    /**
     * Keys of sendFallbackRequest calls in flight; added after enqueue and removed in either
     * OkHttp callback.
     */
    public ArrayList<String> pendingRequests;
    /**
     * Count of retries for generic failure codes in parseResponse; reset by sendRequest,
     * sendWithToken and on success.
     */
    public int retryCount = 0;
    /**
     * Seconds to wait before retrying on code 60002.
     */
    public int retryDelay = 5;
    /**
     * Per-attempt delays for code 60002. With this empty array the clamp in parseResponse gives
     * retryIndex = -1, the guard skips the lookup and retryDelay keeps its value, 5 at start.
     */
    public int[] retryDelays = {};

    static {
        // Constants are decoded once when the class loads.
        StringDecoder.decode("");
        StringDecoder.decode("");
        baseUrl = StringDecoder.decode("");
        noTokenCode = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        emptyResponseCode = StringDecoder.decode("");
        exceptionCode = StringDecoder.decode("");
        verifyCode = StringDecoder.decode("");
        authErrorCode = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        sessionTimeoutCode = StringDecoder.decode("");
        networkErrorCode = StringDecoder.decode("");
        serverErrorCode = StringDecoder.decode("");
        invalidParamCode = StringDecoder.decode("");
        accountErrorCode = StringDecoder.decode("");
        unknownErrorCode = StringDecoder.decode("");
        StringDecoder.decode("");
        fallbackUrl = StringDecoder.decode("");
        statsUrl = StringDecoder.decode("");
        // Default of 90 seconds until the constructor replaces it from config.
        heartbeatInterval = 90;
    }

    public ApiClient() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
            this.httpClient = builder.build();
        }
        // Both static URLs are overwritten here, so every new instance changes them for the whole
        // process.
        pendingRequests = new ArrayList<>();
        fallbackUrl = StringDecoder.decode("") + ChannelInfoProvider.Companion.getInstance().getHost(SdkFacade.getContext()) + StringDecoder.decode("");
        statsUrl    = StringDecoder.decode("") + ChannelInfoProvider.Companion.getInstance().getHost(SdkFacade.getContext()) + StringDecoder.decode("");
        String url  = StringDecoder.decode("") + ChannelInfoProvider.Companion.getInstance().getHost(SdkFacade.getContext()) + StringDecoder.decode("");
        // The stored config object must be an IntValue or the cast throws and construction fails.
        IntValue interval = (IntValue) ConfigStoreHolder.getInstance().getDoubleConfig(StringDecoder.decode("")).get();
        heartbeatInterval = interval.getValue();
        // Recorded once per instance; the body builders skip it when empty.
        extraInfo = SdkFacade.getDeviceId();
    }

    /**
     * 获取单例
     */
    public static synchronized ApiClient getInstance() {
        // Synchronized lazy creation: the first caller builds the client, which reads context and
        // config, so SdkFacade must already have a context.
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * 发送长连接请求（无令牌时直接回调错误）
     */
    public void sendWithToken(JSONArray urlArr, String jsonString, String requestTag, String requestBody,
                               final DataCallback<String> callback) {
        // Resets retry state shared with the polling flow before starting a stream.
        retryCount = 0;
        retryIndex = 0;
        String sc = null;
        try {
            // Any exception from the token store leaves sc null, which the check below treats as
            // no token.
            sc = PrefsStore.getInstance().getToken(SdkFacade.getContext(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a token no connection is opened; the callback gets noTokenCode.
        if (null == sc) {
            if (null != callback) {
                lastMessage = StringDecoder.decode("");
                callback.onError(noTokenCode, lastMessage);
            }
            return;
        }
        // Start time keyed by the request tag, for later timing reports.
        requestTimings.put(requestTag, System.currentTimeMillis());
        openWebSocket(urlArr, jsonString, requestTag, requestBody, sc, callback);
    }

    /**
     * 错误码分发
     */
    public final void dispatchErrorCode(int code, String rawMsg, final DataCallback<String> callback) {
        // A null callback makes this a no-op.
        if (null == callback) {
            return;
        }
        String errorCode = unknownErrorCode;
        // Maps server codes to client codes, e.g. 60001 → authErrorCode with the server message;
        // 44082 returns early with its own message; any unlisted code such as 500 gives
        // unknownErrorCode.
        switch (code) {
            case 60004:
                errorCode = sessionTimeoutCode;
                break;
            case 60001:
                errorCode = authErrorCode;
                break;
            case 10005:
                errorCode = invalidParamCode;
                break;
            case 44081:
                errorCode = accountErrorCode;
                break;
            case 44082:
                callback.onError(verifyCode, StringDecoder.decode(""));
                return;
        }
        callback.onError(errorCode, rawMsg);
    }

    /**
     * Removes every queued Handler message of both flows: retries, polls and timeouts.
     */
    public void cancelScheduled() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 建立长连接并发送请求体
     */
    public final void openWebSocket(JSONArray urls, String template, String requestTag, String requestBody,
                                 String token, final DataCallback<String> callback) {
        String jsonBody = buildRequestBody(urls, template, requestTag);
        RequestBody media = RequestBody.create(MediaType.parse(StringDecoder.decode("")), jsonBody);

        // Stored before scheduling so the timeout messages report to this request's callback.
        this.dataCallback = callback;
        // Timeouts start before the connection does, so a stream that never sends a frame still
        // times out.
        scheduleTimeouts();

        // One-element holder lets the listener reach the source that is only assigned after the
        // listener is built.
        final EventSource[] source = new EventSource[1];
        EventHandler listener = new EventHandler() {
            @Override
            public void onComment(String text) {
            }

            @Override
            public void onClosed() {
                // On close the source is shut and, if any text arrived, the whole buffer is
                // delivered once through onData.
                if (null != source[0]) {
                    source[0].close();
                }
                if (!TextUtils.isEmpty(responseBuffer)) {
                    if (null != callback) {
                        callback.onData(responseBuffer);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Cancels the timeouts so no later timeout error follows this connection error.
                cancelTimeouts();
                if (null != callback) {
                    callback.onError(StringDecoder.decode(""), "");
                }
            }

            @Override
            public void onOpen() {
                // Clears text left from an earlier stream so it is not prepended to this one.
                responseBuffer = "";
                opened = false;
            }

            @Override
            public void onMessage(String msgType, MessageEvent frame) {
                // Any frame cancels all pending 2002/2003 messages, so the timeouts only cover the
                // wait for the first frame.
                cancelTimeouts();
                handleFrame(msgType, frame, callback);
            }
        };

        Headers.Builder bb = new Headers.Builder();
        bb.add(StringDecoder.decode(""), token);
        Headers headers = bb.build();

        EventSource.Builder builder = new EventSource.Builder(listener, URI.create(baseUrl));
        builder.headers(headers);
        builder.method(StringDecoder.decode(""));
        builder.body(media);
        // Only one stream at a time feeds responseBuffer; the old one is closed before
        // replacement.
        if (null != this.webSocket) {
            this.webSocket.close();
        }
        this.webSocket = source[0] = builder.build();
        this.webSocket.start();
    }

    /**
     * 解析推送消息
     */
    public final void handleFrame(String type, MessageEvent frame, DataCallback<String> callback) {
        // First frame type carries a text chunk. Example: chunks "Hel" then "lo" give
        // onResult("Hel") then onResult("Hello").
        if (TextUtils.equals(type, StringDecoder.decode(""))) {
            String responseText = frame.getData();
            if (TextUtils.isEmpty(responseText)) {
                return;
            }
            // A wrapped chunk is parsed as JSON and one field taken from it; if parsing or the
            // lookup fails, the raw frame text is appended instead.
            if (responseText.startsWith(StringDecoder.decode("")) && responseText.endsWith(StringDecoder.decode(""))) {
                try {
                    JSONObject respBody = new JSONObject(responseText);
                    String data = respBody.getString(StringDecoder.decode(""));
                    responseText = data;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Appended even when callback is null, so onClosed can still deliver it.
            responseBuffer += responseText;
            if (null != callback) {
                callback.onResult(responseBuffer);
            }
        } else if (TextUtils.equals(type, StringDecoder.decode("")) && callback != null) {
            String responseText = frame.getData();
            if (TextUtils.isEmpty(responseText)) {
                return;
            }
            // Malformed error frames are ignored and produce no callback.
            try {
                JSONObject respBody = new JSONObject(responseText);
                int code = respBody.optInt(StringDecoder.decode(""));
                String msg = respBody.optString(StringDecoder.decode(""));
                dispatchErrorCode(code, msg, callback);
            } catch (JSONException ignored) {
            }
        }
    }


    /**
     * Handles a poll reply, called from postRequest on an OkHttp thread; isLoadMore true means a
     * single attempt without retry or code mapping.
     */
    public void parseResponse(String response, boolean isLoadMore, final ResultCallback<String> callback) {
        // An empty reply reports emptyResponseCode and sends a failure event, with no retry.
        if (TextUtils.isEmpty(response)) {
            if (null != callback) {
                lastMessage = "";
                callback.onError(emptyResponseCode, lastMessage);
            }
            // 上报失败日志（空回复）
            ClickEventBuilder log = new ClickEventBuilder();
            log.setCategory(StringDecoder.decode(""));
            log.setSource(requestTag);
            log.setLabel(requestBody);
            log.setTargetId(StringDecoder.decode(""));
            log.build().send();
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            json.optString(StringDecoder.decode(""));
            int code    = json.optInt(StringDecoder.decode(""));
            String data = json.optString(StringDecoder.decode(""));
            JSONObject dataObj = json.optJSONObject(StringDecoder.decode(""));

            // Success needs code 1 and a data object; code 1 without the object is handled as a
            // failure.
            if (code != 1 || null == dataObj) {
                // 错误处理
                if (isLoadMore) {
                    if (null != callback) {
                        callback.onError(StringDecoder.decode(""), "");
                    }
                } else {
                    this.lastMessage = data;
                    // Retry with backoff: with retryDelays {2, 4, 8} and retryIndex 5, the index
                    // is clamped to 2 and the retry comes after 8 seconds.
                    if (code == 60002) {
                        if (retryIndex > retryDelays.length - 1) {
                            retryIndex = retryDelays.length - 1;
                        }
                        if (retryIndex >= 0) {
                            retryDelay = retryDelays[retryIndex];
                        }
                        handler.sendEmptyMessageDelayed(1001, retryDelay * 1000L);
                    } else if (code == 60003) {
                        // Handled by message 1002, which reports and clears the queue.
                        handler.sendEmptyMessage(1002);
                    } else if (code == 60004) {
                        callback.onError(sessionTimeoutCode, data);
                        handler.removeCallbacksAndMessages(null);
                    } else if (code == 44082) {
                        lastMessage = StringDecoder.decode("");
                        callback.onError(verifyCode, lastMessage);
                        handler.removeCallbacksAndMessages(null);
                    } else if (code == 60005) {
                        callback.onError(networkErrorCode, data);
                        handler.removeCallbacksAndMessages(null);
                    } else if (code == 60006) {
                        callback.onError(serverErrorCode, data);
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        // Other codes retry every 5 seconds while retryCount is 0 to 3, four
                        // retries in all; the fifth failure maps the code, e.g. 10005 →
                        // invalidParamCode, and stops.
                        if (retryCount <= 3) {
                            retryCount++;
                            handler.sendEmptyMessageDelayed(1001, 5000L);
                        } else {
                            String ecode = unknownErrorCode;
                            if (code == 10005) {
                                ecode = invalidParamCode;
                            } else if (code == 44081) {
                                ecode = accountErrorCode;
                            }
                            callback.onError(ecode, data);
                            // 取消待发消息
                            handler.removeCallbacksAndMessages(null);
                            reportTimingFor(requestKey, StringDecoder.decode("") + code);
                        }
                    }
                    // Timing is reported for these codes here; 60002 and 60004 send no timing
                    // report.
                    if (code == 60003 || code == 44082 || code == 60005 || code == 60006) {
                        reportTimingFor(requestKey, StringDecoder.decode("") + code);
                    }
                    // 上报失败日志
                    ClickEventBuilder log2 = new ClickEventBuilder();
                    log2.setCategory(StringDecoder.decode(""));
                    log2.setTargetId("" + code);
                    log2.setSource(requestTag);
                    log2.setLabel(requestBody);
                    log2.setMessage(data);
                    log2.build().send();
                }
            } else {
                // When content is empty no onData or success event is sent, but polling still
                // stops below.
                String content = dataObj.optString(StringDecoder.decode(""));
                if (null != callback && !TextUtils.isEmpty(content)) {
                    callback.onData(content);
                    // 上报成功日志
                    boolean isVip = VipManager.INSTANCE.isVipNotExpired();
                    ClickEventBuilder log2 = new ClickEventBuilder();
                    log2.setCategory(StringDecoder.decode(""));
                    log2.setSource(requestTag);
                    log2.setLabel(requestBody);
                    log2.setTargetId(StringDecoder.decode(isVip ? "" : ""));
                    log2.build().send();
                }
                // Success clears the queue, ending polling and timeouts, and resets the retry
                // count.
                handler.removeCallbacksAndMessages(null);
                retryCount = 0;
                reportTimingFor(requestKey, StringDecoder.decode(""));
            }
        } catch (Exception e) {
            // Reached on a JSON parse error or an exception thrown inside a callback; the failure
            // event is sent only when a callback exists.
            e.printStackTrace();
            if (null != callback) {
                lastMessage = "";
                callback.onError(exceptionCode, lastMessage);
                // 上报失败日志
                ClickEventBuilder log2 = new ClickEventBuilder();
                log2.setCategory(StringDecoder.decode(""));
                log2.setSource(requestTag);
                log2.setLabel(requestBody);
                log2.setTargetId(StringDecoder.decode("") + e);
                log2.build().send();
            }
        }
    }

    public void postRequest(String key, final boolean isRetry, final ResultCallback<String> callback) {
        // Remembered so Handler messages can repost with the same callback.
        resultCallback = callback;
        String sc = null;
        try {
            sc = PrefsStore.getInstance().getToken(SdkFacade.getContext(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Body carries the saved job data plus the current requestKey.
        String requestBodyStr = buildLogBody(key);
        RequestBody media = RequestBody.create(MediaType.parse(StringDecoder.decode("")), requestBodyStr);
        try {
            // Incremented before sending so 60002 backoff moves to the next delay on each attempt.
            retryIndex++;
            Request.Builder bb = new Request.Builder();
            bb.url(statsUrl);
            // If the token lookup failed, sc is null; OkHttp rejects a null header value by
            // throwing, which lands in the catch below.
            bb.header(StringDecoder.decode(""), sc);
            bb.post(media);
            Request request = bb.build();

            // Both callbacks run on OkHttp's threads, not the main thread.
            httpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    // A transport failure reports an error, sends timing and clears the queue; it
                    // is not retried.
                    requestActive = false;
                    if (null != callback) {
                        lastMessage = "";
                        callback.onError(StringDecoder.decode(""), lastMessage);
                        // 上报失败日志
                        ClickEventBuilder log = new ClickEventBuilder();
                        log.setCategory(StringDecoder.decode(""));
                        log.setSource(requestTag);
                        log.setLabel(requestBody);
                        log.setTargetId(StringDecoder.decode(""));
                        log.setMessage(e.toString());
                        log.build().send();
                    }
                    reportTimingFor(requestKey, StringDecoder.decode(""));
                    handler.removeCallbacksAndMessages(null);
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    requestActive = false;
                    if (null != response && null != response.body()) {
                        // Reads the whole body; isRetry is passed on as isLoadMore.
                        String enc = response.body().string();
                        ApiClient.this.parseResponse(enc, isRetry, callback);
                    } else {
                        if (null != callback) {
                            lastMessage = "";
                            callback.onError(StringDecoder.decode(""), lastMessage);
                        }
                        reportTimingFor(requestKey, StringDecoder.decode(""));
                        handler.removeCallbacksAndMessages(null);
                        // 上报失败日志
                        ClickEventBuilder log = new ClickEventBuilder();
                        log.setCategory(StringDecoder.decode(""));
                        log.setSource(requestTag);
                        log.setLabel(requestBody);
                        log.setTargetId(StringDecoder.decode(""));
                        log.build().send();
                    }
                }
            });
            // Marked active after enqueue; the callbacks set it back to false.
            requestActive = true;
        } catch (Exception e) {
            // A failure to build or enqueue the request stops polling by clearing the queue.
            e.printStackTrace();
            requestActive = false;
            handler.removeCallbacksAndMessages(null);
        }
    }

    // ── 配置查询 ────────────────────────────────────────────────────────────────

    public boolean isFeatureEnabled() {
        // Only a stored value of 1 counts as enabled.
        IntValue value = (IntValue) ConfigStoreHolder.getInstance().getBoolConfig(StringDecoder.decode(""))
                .get();
        return value.getValue() == 1;
    }

    public int getSwitchValue() {
        IntValue value = (IntValue) ConfigStoreHolder.getInstance().getListConfig(StringDecoder.decode(""))
                .get();
        return value.getValue();
    }

    // ── body 构造 ───────────────────────────────────────────────────────────────

    public final String buildRequestBody(JSONArray params, String sign, String tt) {
        // Serializes whatever was put before an exception; e.g. if getChannelId throws, the result
        // is "{}".
        JSONObject root = new JSONObject();
        try {
            // Holds the channel id, not an auth token.
            String token = ChannelInfoProvider.Companion.getInstance().getChannelId(SdkFacade.getContext());

            // The sign value is added only when non-empty.
            root.put(StringDecoder.decode(""), params);
            if (!TextUtils.isEmpty(sign)) {
                root.put(StringDecoder.decode(""), sign);
            }
            root.put(StringDecoder.decode(""), SdkFacade.getContext().getPackageName());
            root.put(StringDecoder.decode(""), token);
            root.put(StringDecoder.decode(""), tt);

            JSONObject ui = new JSONObject();
            ui.put(StringDecoder.decode(""), SdkFacade.getLocale());
            ui.put(StringDecoder.decode(""), ChannelInfoProvider.Companion.getInstance().getAppVersion(SdkFacade.getContext()));
            ui.put(StringDecoder.decode(""), SdkFacade.getSdkVersion());
            ui.put(StringDecoder.decode(""), SdkFacade.getStatus());
            ui.put(StringDecoder.decode(""), SdkFacade.getRegion());
            ui.put(StringDecoder.decode(""), Build.MODEL);
            ui.put(StringDecoder.decode(""), SdkFacade.getContext().getPackageName());
            // Device id added only when non-empty.
            if (!TextUtils.isEmpty(extraInfo)) {
                ui.put(StringDecoder.decode(""), extraInfo);
            }
            root.put(StringDecoder.decode(""), ui);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    /**
     * 构造请求体
     */
    public final String buildLogBody(String content) {
        // Same device and app fields as buildRequestBody, plus the poll content, the current
        // requestKey, status and locale.
        JSONObject body = new JSONObject();
        try {
            String idfa = ChannelInfoProvider.Companion.getInstance().getChannelId(SdkFacade.getContext());
            body.put(StringDecoder.decode(""), content);
            body.put(StringDecoder.decode(""), SdkFacade.getContext().getPackageName());
            body.put(StringDecoder.decode(""), idfa);
            body.put(StringDecoder.decode(""), requestKey);
            body.put(StringDecoder.decode(""), SdkFacade.getStatus());
            body.put(StringDecoder.decode(""), SdkFacade.getLocale());
            JSONObject extra = new JSONObject();
            extra.put(StringDecoder.decode(""), SdkFacade.getLocale());
            extra.put(StringDecoder.decode(""), ChannelInfoProvider.Companion.getInstance().getAppVersion(SdkFacade.getContext()));
            extra.put(StringDecoder.decode(""), SdkFacade.getSdkVersion());
            extra.put(StringDecoder.decode(""), SdkFacade.getStatus());
            extra.put(StringDecoder.decode(""), SdkFacade.getRegion());
            extra.put(StringDecoder.decode(""), Build.MODEL);
            extra.put(StringDecoder.decode(""), SdkFacade.getContext().getPackageName());
            if (!TextUtils.isEmpty(extraInfo)) {
                extra.put(StringDecoder.decode(""), extraInfo);
            }
            body.put(StringDecoder.decode(""), extra);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    /**
     * 取消超时消息
     */
    public final void cancelTimeouts() {
        // removeMessages drops every queued copy, including all three 2003 messages.
        handler.removeMessages(2002);
        handler.removeMessages(2003);
    }

    public final void scheduleTimeouts() {
        // With heartbeatInterval 90: 2002 after 93000 ms and 2003 after 10, 30 and 60 seconds;
        // calling again without cancelTimeouts queues a second set.
        handler.sendEmptyMessageDelayed(2002, (heartbeatInterval + 3) * 1000L);
        handler.sendEmptyMessageDelayed(2003, 10000L);
        handler.sendEmptyMessageDelayed(2003, 30000L);
        handler.sendEmptyMessageDelayed(2003, 60000L);
    }

    /**
     * 打点耗时
     */
    public final void reportTimingFor(String key, String tag) {
        // Elapsed time since the stored start, e.g. start 1000 and now 3500 give 2500 ms; a
        // missing or non-positive start sends nothing.
        Long startTs = requestTimings.get(key);
        if (null != startTs && startTs > 0L) {
            long duration = System.currentTimeMillis() - startTs;
            EventBuilder log = new EventBuilder();
            log.setCategory(StringDecoder.decode(""));
            log.setTimestamp(duration);
            log.setPosition(tag);
            log.build().send();
        }
    }

    // ── 取消接口 ────────────────────────────────────────────────────────────────

    public void cancelAllRequests() {
        // Cancels every queued and running call made through this client's httpClient, then clears
        // the Handler queue and closes the stream.
        for (okhttp3.Call call : httpClient.dispatcher().queuedCalls()) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            call.cancel();
        }
        for (okhttp3.Call call : httpClient.dispatcher().runningCalls()) {
            Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            call.cancel();
        }
        cancelScheduled();
        closeSocket();
    }

    /**
     * 带令牌的 HTTP 请求入口
     */
    public void sendRequest(JSONArray tempUrl, String tempJson, String k, String tag, ResultCallback<String> callback) {
        // Stores the callback and resets retry state for a new polling job.
        resultCallback = callback;
        retryCount = 0;
        retryIndex = 0;

        String sc = null;
        try {
            sc = PrefsStore.getInstance().getToken(SdkFacade.getContext(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a token nothing is sent; the callback gets noTokenCode.
        if (null == sc) {
            if (null != callback) {
                lastMessage = StringDecoder.decode("");
                callback.onError(noTokenCode, lastMessage);
            }
            return;
        }
        // Timing keyed by k; sendFallbackRequest receives k as its requestTag, so its reports use
        // the same key.
        requestTimings.put(k, System.currentTimeMillis());
        sendFallbackRequest(tempUrl, tempJson, k, tag, sc, callback);
    }

    /**
     * Always ends with onResult: the job data on success, "" otherwise, including after an
     * exception; an empty body gives onError and then onResult("").
     */
    public void parseStreamResponse(String body, final ResultCallback<String> callback, String key) {
        if (TextUtils.isEmpty(body)) {
            if (null != callback) {
                lastMessage = "";
                callback.onError(emptyResponseCode, lastMessage);
            }
            reportTimingFor(key, StringDecoder.decode(""));
            if (null != callback) {
                callback.onResult("");
            }
            return;
        }
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject(body);
            jsonObject.optString(StringDecoder.decode(""));
            int code = jsonObject.optInt(StringDecoder.decode(""));
            String msg = jsonObject.optString(StringDecoder.decode(""));
            String data = jsonObject.optString(StringDecoder.decode(""));
            lastMessage = msg;
            // Code 1 starts polling; with heartbeatInterval 90: 1001 after 5 s, 1003 at 10/30/60
            // s, 1004 at 90 s and 1002 at 93 s.
            if (code == 1) {
                responseData = data;
                result = data;
                // Makes later polls report timing against this request's start time.
                requestKey = key;
                handler.sendEmptyMessageDelayed(1001, 5000L);
                handler.sendEmptyMessageDelayed(1004, heartbeatInterval * 1000L);
                handler.sendEmptyMessageDelayed(1002, (heartbeatInterval + 3) * 1000L);
                handler.sendEmptyMessageDelayed(1003, 10000L);
                handler.sendEmptyMessageDelayed(1003, 30000L);
                handler.sendEmptyMessageDelayed(1003, 60000L);
            } else {
                // Same code mapping as dispatchErrorCode, followed by a failure event and timing
                // report.
                String errorCode;
                if (code == 60001) {
                    errorCode = authErrorCode;
                    callback.onError(errorCode, msg);
                } else if (code == 60004) {
                    errorCode = sessionTimeoutCode;
                    callback.onError(errorCode, msg);
                } else if (code == 60006) {
                    errorCode = serverErrorCode;
                    callback.onError(errorCode, msg);
                } else if (code == 10005) {
                    errorCode = invalidParamCode;
                    callback.onError(errorCode, msg);
                } else if (code == 44081) {
                    errorCode = accountErrorCode;
                    callback.onError(errorCode, msg);
                } else if (code == 44082) {
                    errorCode = verifyCode;
                    lastMessage = StringDecoder.decode("");
                    callback.onError(errorCode, lastMessage);
                } else {
                    errorCode = unknownErrorCode;
                    callback.onError(errorCode, msg);
                }
                ClickEventBuilder event = new ClickEventBuilder();
                event.setCategory(StringDecoder.decode(""));
                event.setTargetId("" + code);
                event.setMessage(lastMessage);
                event.build().send();
                reportTimingFor(key, StringDecoder.decode("") + code);
                // Failure clears the queue so no earlier poll or timeout fires.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != callback) {
                lastMessage = "";
                callback.onError(exceptionCode, lastMessage);
            }
        }
        if (null != callback) {
            callback.onResult(result);
        }
    }

    // ── 统一关停 ────────────────────────────────────────────────────────────────

    public void closeSocket() {
        // Close runs on a new thread; it reads webSocket when that thread runs, so a stream opened
        // in between is the one closed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                if (null != webSocket) {
                    webSocket.close();
                }
            }
        }).start();
    }

    // ── HTTP 回调接口 ────────────────────────────────────────────────────────────

    public interface ResultCallback<T> {
        /**
         * onData carries the content of a successful poll, onResult the outcome of job submission,
         * onError a code string and message.
         */
        void onData(String data);
        void onError(String code, String msg);
        void onResult(String data);
    }

    /**
     * requestTag is the timing and pending-list key; requestBody is not used in this method.
     */
    public final void sendFallbackRequest(JSONArray urlArr, String jsonString, final String requestTag, String requestBody,
                                      String sc, final ResultCallback<String> callback) {
        String body = buildRequestBody(urlArr, jsonString, requestTag);
        RequestBody media = RequestBody.create(MediaType.parse(StringDecoder.decode("")), body);
        try {
            Request.Builder bb = new Request.Builder();
            bb.url(fallbackUrl);
            bb.header(StringDecoder.decode(""), sc);
            bb.post(media);
            Request request = bb.build();
            httpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    // Transport failure: error callback and event, then the key is untracked and
                    // timing reported.
                    if (null != callback) {
                        lastMessage = "";
                        callback.onError(StringDecoder.decode(""), lastMessage);
                        ClickEventBuilder log = new ClickEventBuilder();
                        log.setCategory(StringDecoder.decode(""));
                        log.setTargetId(StringDecoder.decode(""));
                        log.setMessage(e.toString());
                        log.build().send();
                    }
                    pendingRequests.remove(requestTag);
                    reportTimingFor(requestTag, StringDecoder.decode(""));
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    if (null != response && null != response.body()) {
                        String enc = response.body().string();
                        // Parsed on the OkHttp thread; parseStreamResponse schedules polling on
                        // the main-thread Handler.
                        ApiClient.this.parseStreamResponse(enc, callback, requestTag);
                    } else {
                        if (null != callback) {
                            lastMessage = "";
                            callback.onError(StringDecoder.decode(""), lastMessage);
                        }
                        reportTimingFor(requestTag, StringDecoder.decode(""));
                    }
                    pendingRequests.remove(requestTag);
                }
            });
            // Tracked after enqueue; lastRequestTime records when the submission was sent.
            pendingRequests.add(requestTag);
            lastRequestTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
