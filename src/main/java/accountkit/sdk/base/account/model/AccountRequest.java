package accountkit.sdk.base.account.model;

import android.content.ContentValues;
import android.content.Context;

import client.sdk.core.app.request.RequestFactory;
import client.sdk.core.app.request.AccountParser;
import client.sdk.core.app.request.RequestHeaderInterceptor;
import app.sdk.core.net.ParserFactory;
import sdk.core.client.network.http.Callback;
import sdk.core.client.network.http.RequestBuilder;

import org.n.account.core.data.DbProvider;

import framework.core.app.impl.StringDecoder;

public class AccountRequest {
    public Context context;

    public AccountRequest(Context context) {
        this.context = context;
    }

    public static void deleteAll(Context context) {
        context.getContentResolver().delete(DbProvider.primaryUri(context), null, null);
    }

    public static void resetStatus(Context context) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(""), 0);
        context.getContentResolver().update(DbProvider.primaryUri(context), values, StringDecoder.decode(""), null);
    }

    public void sendRequest(int eventType, String password, String balance, String transactionId, String travelId, String idempotencyKey, String amount, Callback<ItemInfo> callback) {
        sendRequest(eventType, password, balance, transactionId, travelId, idempotencyKey, amount, false, callback);
    }

    public void sendRequest(int eventType, String password, String balance, String transactionId, String travelId, String idempotencyKey, String amount, boolean isDebug, Callback<ItemInfo> callback) {
        RequestBuilder requestBuilder = ParserFactory.create(context).newRequestBuilder();
        requestBuilder.setUrl(RequestFactory.getBaseUrlD(context));
        requestBuilder.setTimeout(17);
        requestBuilder.setRequest(RequestFactory.buildPaymentRequest(context, eventType, password, balance, transactionId, travelId, idempotencyKey, amount, isDebug));
        requestBuilder.setCallback(callback);
        requestBuilder.setFetcher(new AccountParser(context));
        requestBuilder.setConverter(new RequestHeaderInterceptor(context));
        requestBuilder.build().execute();
    }
}
