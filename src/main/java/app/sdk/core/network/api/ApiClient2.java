package app.sdk.core.network.api;

import android.os.Build;

import app.sdk.core.SdkFacade;
import sdk.core.main.util.TimeOffsetUtils;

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

import nrttw6azm.mitetro.tt8e8tzm;
import nrttw6azm.atas;
import nrttw6azm.darm;
import nrttw6azm.dmaznaa.dmaznaa_2;
import nrttw6azm.dmaznaa.easn4w_2;
import nrttw6azm.mm.d877mdtae.mwattz6r_2;
import nrttw6azm.mm.d877mdtae.sm;
import nrttw6azm.nrttw6azm.d877mdtae;
import nrttw6azm.z7smr;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sn6n4rd.aa8ss8r.ezdes7;
import sn6n4rd.mitetro_2;
import sn6n4rd.ar7erze6e_2;
import sn6n4rd.meltazo_2;
import sn6n4rd.mm_2;
import sn6n4rd.nrttw6azm_2;
import sn6n4rd.sn6n4rd_2;

public final class ApiClient2 {

    // Logger sink for the HTTP interceptor; messages are dropped.
    public static final void discardLog(String str) {
    }

    public static final nrttw6azm.m7d getLazyInstance() {
        return lazyInstance;
    }

    public static final class CompanionHolder {
        // Property reference for the delegated instance property
        static {
            nrttw6azm.mm.d877mdtae.dmaznaa_2.a8wt(new mwattz6r_2(nrttw6azm.mm.d877mdtae.dmaznaa_2.wwaszwtn(CompanionHolder.class),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")));
        }

        public CompanionHolder() {
        }

        public CompanionHolder(nrttw6azm.mm.d877mdtae.m7d marker) {
            this();
        }

        public final ApiClient2 getInstance() {
            return (ApiClient2) getLazyInstance().getValue();
        }
    }

    public ApiClient2() {
        ar7erze6e_2.ezdes7 builder = new ar7erze6e_2.ezdes7();
        ezdes7 interceptor = new ezdes7(ApiClient2::discardLog);
        interceptor.darm(ezdes7.ezdes7_2.BODY);
        builder.ezdes7(interceptor);
        this.client = builder.wwaszwtn();
        this.gson = new wn6.zmn6na.at4.a8wt();
        this.timeoutMillis = 10 * 60 * 1000;
    }

    public ApiClient2(nrttw6azm.mm.d877mdtae.m7d marker) {
        this();
    }

    public final ar7erze6e_2 client;
    public final wn6.zmn6na.at4.a8wt gson;
    public final int timeoutMillis;

    static {

        StringDecoder.decode("");
        companion = new CompanionHolder(null);

        stopMarker = StringDecoder.decode("");
        userAgent = StringDecoder.decode("") + ChannelInfoProvider.instance.getInstance().getUserAgent(SdkFacade.getContext()) + StringDecoder.decode("");
        requestUrl = StringDecoder.decode("") + ChannelInfoProvider.instance.getInstance().getUserAgent(SdkFacade.getContext()) + StringDecoder.decode("");
        lazyInstance = z7smr.ezdes7(atas.SYNCHRONIZED, ApiClient2LazyInitializer.INSTANCE);
    }

    public static final CompanionHolder companion;

    public static final String stopMarker;
    public static final String userAgent;
    public static final String requestUrl;
    public static final nrttw6azm.m7d<ApiClient2> lazyInstance;

    public final Object fetchResponse(String str, String str2, int i, long j, d877mdtae<? super String> continuation) throws JSONException, IOException {
        mitetro_2 responseBody = this.client.ezdes7(buildRequest(str2, i)).execute().at4();
        if (responseBody == null) {
            return fetchAfterDelay(str, str2, i, j, continuation);
        }
        String text = readBody(responseBody);
        if (text == null) {
            return waitAndRetry(str, j, i, continuation);
        }
        JSONObject jSONObject = new JSONObject(text);
        int optInt = jSONObject.optInt(StringDecoder.decode(""));
        if (optInt == 1 && jSONObject.has(StringDecoder.decode(""))) {
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(""));
            sm.at4(optJSONObject);
            JSONArray optJSONArray = optJSONObject.optJSONArray(StringDecoder.decode(""));
            sm.at4(optJSONArray);
            String optString = optJSONArray.getJSONObject(0).optString(StringDecoder.decode(""));
            return optString;
        } else if (optInt != 411) {
            return null;
        } else {
            return fetchAfterDelay(str, str2, i, j, continuation);
        }
    }

    public final String readBody(mitetro_2 responseBody) {
        byte[] bArr;
        bArr = StreamInflater.inflate(responseBody.at4());
        return bArr == null ? null : new String(bArr, Charset.defaultCharset());
    }

    public final Object submitAndFetch(String content, long startTime, int type, d877mdtae<? super String> continuation) {
        String currentContent = content;
        // Frame keeping the locals that survive a suspension
        final class SubmitContinuation extends nrttw6azm.nrttw6azm.z6rts.ezdes7.d877mdtae {
            public long startTime;
            public Object receiver;
            public int label;
            public Object content;
            public Object result;
            public int type;

            public SubmitContinuation(d877mdtae completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                label |= 0x80000000;
                return ApiClient2.this.submitAndFetch(null, 0L, 0, this);
            }
        }
        SubmitContinuation frame;
        resolve: {
            if ((Object) continuation instanceof SubmitContinuation) {
                frame = (SubmitContinuation) (Object) continuation;
                int resumedLabel = frame.label;
                if ((resumedLabel & 0x80000000) != 0) {
                    frame.label = resumedLabel - Integer.MIN_VALUE;
                    break resolve;
                }
            }
            frame = new SubmitContinuation(continuation);
        }
        Object result = frame.result;
        Object suspended = nrttw6azm.nrttw6azm.atas.at4.d877mdtae();
        int label = frame.label;
        ApiClient2 self;
        // 0 = start, 1 = after parsing the submit response, 2 = after fetching the result
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    throw new IllegalStateException(StringDecoder.decode(""));
                }
                try {
                    darm.wwaszwtn(result);
                    return result;
                } catch (Exception e) {
                    return null;
                }
            }
            type = frame.type;
            startTime = frame.startTime;
            currentContent = (String) frame.content;
            self = (ApiClient2) frame.receiver;
            try {
                darm.wwaszwtn(result);
            } catch (Exception e) {
                return null;
            }
        } else {
            darm.wwaszwtn(result);
            try {
                mitetro_2 responseBody = client.ezdes7(buildSignedRequest(content, type)).execute().at4();
                if (responseBody == null) {
                    return null;
                }
                String text = readBody(responseBody);
                if (text == null) {
                    return null;
                }
                frame.receiver = this;
                frame.content = content;
                frame.startTime = startTime;
                frame.type = type;
                frame.label = 1;
                result = parseSubmitResult(text, content, startTime, type, frame);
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
            if (sm.ezdes7(stopMarker, taskId)) {
                return stopMarker;
            }
            frame.receiver = null;
            frame.content = null;
            frame.label = 2;
        } catch (Exception e) {
            return null;
        }
        try {
            result = self.fetchResponse(currentContent, taskId, type, startTime, frame);
            if (result == suspended) {
                return suspended;
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    public final Object waitAndRetry(String content, long startTime, int type, d877mdtae<? super String> continuation) {
        // Frame keeping the locals that survive a suspension
        final class RetryContinuation extends nrttw6azm.nrttw6azm.z6rts.ezdes7.d877mdtae {
            public long startTime;
            public Object receiver;
            public int label;
            public Object content;
            public Object result;
            public int type;

            public RetryContinuation(d877mdtae completion) {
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
        Object suspended = nrttw6azm.nrttw6azm.atas.at4.d877mdtae();
        int label = frame.label;
        ApiClient2 self;
        // 0 = start, 1 = after the delay, 2 = after the new submit
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    throw new IllegalStateException(StringDecoder.decode(""));
                }
                darm.wwaszwtn(result);
                return result;
            }
            type = frame.type;
            startTime = frame.startTime;
            content = (String) frame.content;
            self = (ApiClient2) frame.receiver;
            darm.wwaszwtn(result);
        } else {
            darm.wwaszwtn(result);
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
        if (self.isExpired(startTime)) {
            return null;
        }
        frame.receiver = null;
        frame.content = null;
        frame.label = 2;
        result = self.submitAndFetch(content, startTime, type, frame);
        if (result == suspended) {
            return suspended;
        }
        return result;
    }

    public final mm_2 buildRequest(String str, int i) {
        mm_2.ezdes7 requestBuilder;
        Map hashMap;
        meltazo_2 mediaType = meltazo_2.tt8e8tzm.ezdes7(StringDecoder.decode(""));


        hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(""), buildDeviceInfo());
        hashMap.put(StringDecoder.decode(""), str);
        sn6n4rd_2 requestBody = sn6n4rd_2.ezdes7_4.wwaszwtn(gson.easn4w(hashMap), mediaType);


        requestBuilder = new mm_2.ezdes7();
        requestBuilder.z6rts(requestUrl);
        requestBuilder.ezdes7(StringDecoder.decode(""), StringDecoder.decode(""));
        requestBuilder.z7smr(requestBody);
        return requestBuilder.wwaszwtn();
    }

    public final Object parseSubmitResult(String str, String str2, long j, int i, d877mdtae<? super String> continuation) throws JSONException {
        String optString;
        JSONObject jSONObject = new JSONObject(str);
        int optInt = jSONObject.optInt(StringDecoder.decode(""));
        optString = null;
        if (optInt == 1 && jSONObject.has(StringDecoder.decode(""))) {
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(""));
            sm.at4(optJSONObject);
            optString = optJSONObject.optString(StringDecoder.decode(""));
        } else if (optInt == 604) {
            return stopMarker;
        }
        return optString;
    }

    public final Object fetchAfterDelay(String content, String taskId, int type, long startTime, d877mdtae<? super String> continuation) throws JSONException, IOException {
        // Frame keeping the locals that survive a suspension
        final class DelayedFetchContinuation extends nrttw6azm.nrttw6azm.z6rts.ezdes7.d877mdtae {
            public Object taskId;
            public Object receiver;
            public Object content;
            public long startTime;
            public int type;
            public int label;
            public Object result;

            public DelayedFetchContinuation(d877mdtae completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                label |= 0x80000000;
                try {
                    return ApiClient2.this.fetchAfterDelay(null, null, 0, 0L, this);
                } catch (JSONException | IOException e) {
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
        Object suspended = nrttw6azm.nrttw6azm.atas.at4.d877mdtae();
        int label = frame.label;
        ApiClient2 self;
        // 0 = start, 1 = after the delay, 2 = after fetching the result
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    throw new IllegalStateException(StringDecoder.decode(""));
                }
                darm.wwaszwtn(result);
                return result;
            }
            startTime = frame.startTime;
            type = frame.type;
            taskId = (String) frame.taskId;
            content = (String) frame.content;
            self = (ApiClient2) frame.receiver;
            darm.wwaszwtn(result);
        } else {
            darm.wwaszwtn(result);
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
        result = self.fetchResponse(content, taskId, type, startTime, frame);
        if (result == suspended) {
            return suspended;
        }
        return result;
    }

    public final mm_2 buildSignedRequest(String str, int i) {
        nrttw6azm_2.ezdes7 bodyBuilder;
        meltazo_2.tt8e8tzm.ezdes7(StringDecoder.decode(""));
        String deviceJson = gson.easn4w(buildDeviceInfo());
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

        String sign = SignatureBuilder.sign(hashMap);


        bodyBuilder = new nrttw6azm_2.ezdes7(null, 1, null);
        bodyBuilder.a8wt(nrttw6azm_2.z7smr_3);
        bodyBuilder.ezdes7(StringDecoder.decode(""), deviceJson);
        bodyBuilder.ezdes7(StringDecoder.decode(""), str);
        bodyBuilder.ezdes7(StringDecoder.decode(""), String.valueOf(currentTimeMillis));
        bodyBuilder.ezdes7(StringDecoder.decode(""), randomString);
        bodyBuilder.ezdes7(StringDecoder.decode(""), sign);
        bodyBuilder.ezdes7(StringDecoder.decode(""), StringDecoder.decode(""));
        bodyBuilder.ezdes7(StringDecoder.decode(""), String.valueOf(i));
        bodyBuilder.ezdes7(StringDecoder.decode(""), StringDecoder.decode(""));
        nrttw6azm_2 body = bodyBuilder.d877mdtae();

        String value = SdkApi.instance.getInstance().getStringValue(SdkFacade.getContext(), "");
        if (value == null) {
            value = "";
        }

        mm_2.ezdes7 requestBuilder = new mm_2.ezdes7();
        requestBuilder.z6rts(userAgent);
        requestBuilder.ezdes7(StringDecoder.decode(""), StringDecoder.decode(""));
        requestBuilder.ezdes7(StringDecoder.decode(""), StringDecoder.decode(""));
        requestBuilder.ezdes7(StringDecoder.decode(""), value);
        requestBuilder.z7smr(body);
        return requestBuilder.wwaszwtn();
    }

    public final boolean isExpired(long j) {
        return System.currentTimeMillis() - j > this.timeoutMillis;
    }

    public final String randomString() {
        List chars = dmaznaa_2.dm(dmaznaa_2.m7a(new nrttw6azm.mitetro.at4('a', 'z'),
                new nrttw6azm.mitetro.at4('A', 'Z')), new nrttw6azm.mitetro.at4('0', '9'));
        Iterable<Integer> intRange = new tt8e8tzm(1, 10);
        ArrayList arrayList = new ArrayList<>(easn4w_2.easn4w(intRange, 10));
        Iterator<Integer> it2 = intRange.iterator();
        while (it2.hasNext()) {
            ((nrttw6azm.dmaznaa.mm_2) it2).nextInt();
            arrayList.add(nrttw6azm.m7s4.at4.at4_3.a8wt(0, chars.size()));
        }
        Collection picked = new ArrayList<>(easn4w_2.easn4w(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            picked.add(chars.get(((Number) it.next()).intValue()));
        }
        return dmaznaa_2.nmsn(picked, "", null, null, 0, null, null, 62, null);
    }

    public final HashMap<String, Object> buildDeviceInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put(StringDecoder.decode(""), SdkFacade.getSdkKey());
        hashMap.put(StringDecoder.decode(""), ChannelInfoProvider.instance.getInstance().getSdkVersion(SdkFacade.getContext()));
        hashMap.put(StringDecoder.decode(""), SdkFacade.getSdkVersion());

        hashMap.put(StringDecoder.decode(""), SdkFacade.getStatus());

        hashMap.put(StringDecoder.decode(""), SdkFacade.getRegion());

        hashMap.put(StringDecoder.decode(""), Build.MODEL);

        hashMap.put(StringDecoder.decode(""), SdkFacade.getContext().getPackageName());

        hashMap.put(StringDecoder.decode(""), Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());

        hashMap.put(StringDecoder.decode(""), String.valueOf(TimeOffsetUtils.toMillis(TimeUnit.MINUTES)));
        hashMap.put(StringDecoder.decode(""), "");

        hashMap.put(StringDecoder.decode(""), SdkFacade.getDeviceId());
        return hashMap;
    }
}
