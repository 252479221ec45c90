package client.sdk.core.app.request;

import android.content.Context;

import app.base.common.service.ChannelInfoProvider;
import framework.core.app.impl.StringDecoder;
import okhttp3.FormBody;
import okhttp3.RequestBody;

/** The account back end's addresses and the form bodies of its requests. */
public final class RequestFactory {

    private RequestFactory() {
    }

    private static String url(Context context) {
        return StringDecoder.decode("") + ChannelInfoProvider.Companion.getInstance().getHost(context) + StringDecoder.decode("");
    }

    public static String getBaseUrlA(Context context) {
        return url(context);
    }

    public static String getBaseUrlB(Context context) {
        return url(context);
    }

    public static String getBaseUrlC(Context context) {
        return url(context);
    }

    public static String getBaseUrlD(Context context) {
        return url(context);
    }

    public static String getBaseUrlE(Context context) {
        return url(context);
    }

    private static RequestBody form(Context context, Object... values) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add(StringDecoder.decode(""), context.getPackageName());
        for (Object value : values) {
            if (value != null) {
                builder.add(StringDecoder.decode(""), String.valueOf(value));
            }
        }
        return builder.build();
    }

    public static RequestBody buildEmptyRequest(Context context) {
        return form(context);
    }

    public static RequestBody buildMessageRequest(Context context, String toAccounts, String content) {
        return form(context, toAccounts, content);
    }

    public static RequestBody buildNoticeRequest(Context context, String toId, String content) {
        return form(context, toId, content);
    }

    public static RequestBody buildNullableRequest(Context context, String toId, String content) {
        return form(context, toId, content);
    }

    public static RequestBody buildRecordRequest(Context context, int type, String targetId, String content, String info, boolean enabled) {
        return form(context, type, targetId, content, info, enabled);
    }

    public static RequestBody buildQueryRequest(Context context, int type, String targetId, String text, String info) {
        return form(context, type, targetId, text, info);
    }

    public static RequestBody buildShortRequest(Context context, String token) {
        return form(context, token);
    }

    public static RequestBody buildIndexedRequest(Context context, String attachmentId, int type) {
        return form(context, attachmentId, type);
    }

    public static RequestBody buildSimpleRequest(Context context, int type, String value, boolean flag) {
        return form(context, type, value, flag);
    }

    public static RequestBody buildFormRequest(Context context, int type, String toAccount, boolean flag, String content) {
        return form(context, type, toAccount, flag, content);
    }

    public static RequestBody buildPaymentRequest(Context context, int eventType, String password, String balance, String transactionId,
                                                  String travelId, String idempotencyKey, String amount, boolean isDebug) {
        return form(context, eventType, password, balance, transactionId, travelId, idempotencyKey, amount, isDebug);
    }
}
