/*
 * Builds the account back end's URLs and POST form bodies. Every URL is the channel's host with a
 * fixed login path appended. Every body goes through form, which adds the app's package name first
 * and then the given name and value pairs, skipping any pair whose value is null. Numbers and
 * booleans are sent as their String.valueOf text.
 */
package client.sdk.core.app.request;

import android.content.Context;

import app.base.common.service.ChannelInfoProvider;
import okhttp3.FormBody;
import okhttp3.RequestBody;

/** The account back end's addresses and the form bodies of its requests. */
public final class RequestFactory {

    private RequestFactory() {
    }

    private static String url(Context context, String path) {
        // This is plain concatenation and the paths have no leading slash, so the host must end
        // with one: host "h/" gives "h/login/reply".
        return ChannelInfoProvider.Companion.getInstance().getHost(context) + path;
    }

    public static String getBaseUrlA(Context context) {
        return url(context, "login/reply");
    }

    public static String getBaseUrlB(Context context) {
        return url(context, "login/config");
    }

    public static String getBaseUrlC(Context context) {
        return url(context, "login/send");
    }

    public static String getBaseUrlD(Context context) {
        return url(context, "login/pay");
    }

    public static String getBaseUrlE(Context context) {
        return url(context, "login/info");
    }

    /** A form of the app's package and the given fields, given as name, value, name, value... (null values left out). */
    private static RequestBody form(Context context, Object... fields) {
        FormBody.Builder builder = new FormBody.Builder();
        // Every body, including the empty one, carries the package field.
        builder.add("package", context.getPackageName());
        // The i + 1 bound drops a trailing name that has no value instead of reading past the
        // array.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            // A null value leaves its field out entirely. For example, content null sends only
            // package and to.
            if (fields[i + 1] != null) {
                // String.valueOf turns type 3 into "3" and flag true into "true".
                builder.add((String) fields[i], String.valueOf(fields[i + 1]));
            }
        }
        return builder.build();
    }

    public static RequestBody buildEmptyRequest(Context context) {
        return form(context);
    }

    /**
     * The message, notice and nullable builders all send the same to and content fields; only
     * their names differ.
     */
    public static RequestBody buildMessageRequest(Context context, String toAccounts, String content) {
        return form(context, "to", toAccounts, "content", content);
    }

    public static RequestBody buildNoticeRequest(Context context, String toId, String content) {
        return form(context, "to", toId, "content", content);
    }

    public static RequestBody buildNullableRequest(Context context, String toId, String content) {
        return form(context, "to", toId, "content", content);
    }

    public static RequestBody buildRecordRequest(Context context, int type, String targetId, String content, String info, boolean enabled) {
        // Fields appear in the body in argument order, after package.
        return form(context, "type", type, "target", targetId, "content", content, "info", info, "enabled", enabled);
    }

    public static RequestBody buildQueryRequest(Context context, int type, String targetId, String text, String info) {
        return form(context, "type", type, "target", targetId, "text", text, "info", info);
    }

    public static RequestBody buildShortRequest(Context context, String token) {
        return form(context, "token", token);
    }

    public static RequestBody buildIndexedRequest(Context context, String attachmentId, int type) {
        return form(context, "attachment", attachmentId, "type", type);
    }

    public static RequestBody buildSimpleRequest(Context context, int type, String value, boolean flag) {
        return form(context, "type", type, "value", value, "flag", flag);
    }

    public static RequestBody buildFormRequest(Context context, int type, String toAccount, boolean flag, String content) {
        return form(context, "type", type, "to", toAccount, "flag", flag, "content", content);
    }

    public static RequestBody buildPaymentRequest(Context context, int eventType, String password, String balance, String transactionId,
                                                  String travelId, String idempotencyKey, String amount, boolean isDebug) {
        // Some fields are sent under keys shorter than their parameter names, such as event,
        // transaction and travel.
        return form(context, "event", eventType, "password", password, "balance", balance, "transaction", transactionId,
                "travel", travelId, "idempotency_key", idempotencyKey, "amount", amount, "debug", isDebug);
    }
}
