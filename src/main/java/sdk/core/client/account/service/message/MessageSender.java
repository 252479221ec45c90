package sdk.core.client.account.service.message;

import android.content.Context;
import android.text.TextUtils;

import client.sdk.core.app.request.ConfigLoader;
import client.sdk.core.app.request.HeaderResponseHandler;
import client.sdk.core.app.request.JsonResponseHandler;
import client.sdk.core.app.request.RequestFactory;
import client.sdk.core.app.request.RequestHeaderInterceptor;
import client.sdk.core.app.request.RequestTask;
import sdk.core.client.account.request.task.MessageConnectionHandler;
import sdk.core.client.account.request.task.QueryTask;
import sdk.core.client.account.request.task.SimpleRequestTask;
import app.sdk.core.net.ParserFactory;
import framework.core.app.impl.StringDecoder;
import sdk.guard.check.HashVerifier;

public class MessageSender {
    public Context context;

    public MessageSender(Context context) {
        this.context = context;
    }

    public void sendMessage(String toAccounts, String content, sdk.core.client.network.http.Callback<accountkit.sdk.base.account.model.Account> callback)
            throws ClassNotFoundException {
        if (TextUtils.isEmpty(toAccounts)) {
            if (callback != null) {
                callback.onError(-4113, StringDecoder.decode(""));
            }
            Class.forName(StringDecoder.decode(new byte[]{}));
            HashVerifier.verify(new byte[]{}, "");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            content = StringDecoder.decode("");
        }
        boolean isNull = StringDecoder.decode("").equals(content);
        sdk.core.client.network.http.RequestBuilder requestBuilder = ParserFactory.create(context).newBuilder();
        requestBuilder.setUrl(RequestFactory.getBaseUrlC(context));
        requestBuilder.setTimeout(17);
        requestBuilder.setRequest(RequestFactory.buildMessageRequest(context, toAccounts, content));
        requestBuilder.setCallback(callback);
        requestBuilder.setFetcher(new RequestTask(context, 0x0e));
        requestBuilder.setConverter(new RequestHeaderInterceptor(context));
        if (!isNull) {
            requestBuilder.setConverter(new JsonResponseHandler(context));
        }
        requestBuilder.build().execute();
        Class.forName(StringDecoder.decode(new byte[]{}));
        HashVerifier.verify(new byte[]{}, "");
    }

    public void sendRecord(String targetId, int i, String content, String info, sdk.core.client.network.http.Callback<accountkit.sdk.base.account.model.Account> callback)
            throws ClassNotFoundException {
        boolean enabled = client.sdk.core.app.request.RequestParams.instance().isEnabled();
        sdk.core.client.network.http.RequestBuilder requestBuilder = ParserFactory.create(context).newBuilder();
        requestBuilder.setUrl(RequestFactory.getBaseUrlC(context));
        requestBuilder.setTimeout(17);
        requestBuilder.setRequest(RequestFactory.buildRecordRequest(context, i, targetId, content, info, enabled));
        requestBuilder.setCallback(callback);
        if (enabled) {
            requestBuilder.setFetcher(new RequestTask(context, i));
        } else {
            requestBuilder.setFetcher(new sdk.core.client.account.request.task.QueryTask(context));
        }
        if (!StringDecoder.decode("").equals(content)) {
            requestBuilder.setConverter(new JsonResponseHandler(context));
        }
        requestBuilder.build().execute();
        Class.forName(StringDecoder.decode(new byte[]{}));
        HashVerifier.verify(new byte[]{}, "");
    }

    public void sendNotice(String toId, String content, sdk.core.client.network.http.Callback<accountkit.sdk.base.account.model.Account> callback)
            throws ClassNotFoundException {
        if (TextUtils.isEmpty(toId)) {
            if (callback != null) {
                callback.onError(-4113, StringDecoder.decode(""));
            }
            Class.forName(StringDecoder.decode(new byte[]{}));
            HashVerifier.verify(new byte[]{}, "");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            content = StringDecoder.decode("");
        }
        boolean isNull = StringDecoder.decode("").equals(content);
        sdk.core.client.network.http.RequestBuilder requestBuilder = ParserFactory.create(context).newBuilder();
        requestBuilder.setUrl(RequestFactory.getBaseUrlC(context));
        requestBuilder.setTimeout(17);
        requestBuilder.setRequest(RequestFactory.buildNoticeRequest(context, toId, content));
        requestBuilder.setCallback(callback);
        requestBuilder.setFetcher(new RequestTask(context, 15));
        requestBuilder.setConverter(new RequestHeaderInterceptor(context));
        if (!isNull) {
            requestBuilder.setConverter(new JsonResponseHandler(context));
        }
        requestBuilder.build().execute();
        Class.forName(StringDecoder.decode(new byte[]{}));
        HashVerifier.verify(new byte[]{}, "");
    }

    public void sendDraft(String toId, String content, sdk.core.client.network.http.Callback<accountkit.sdk.base.account.model.Account> callback)
            throws ClassNotFoundException {
        if (TextUtils.isEmpty(toId)) {
            if (callback != null) {
                callback.onError(-4113, StringDecoder.decode(""));
            }
            Class.forName(StringDecoder.decode(new byte[]{}));
            HashVerifier.verify(new byte[]{}, "");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            content = StringDecoder.decode("");
        }
        boolean isNull = StringDecoder.decode("").equals(content);
        sdk.core.client.network.http.RequestBuilder requestBuilder = ParserFactory.create(context).newBuilder();
        requestBuilder.setUrl(RequestFactory.getBaseUrlC(context));
        requestBuilder.setTimeout(17);
        requestBuilder.setRequest(RequestFactory.buildNullableRequest(context, toId, content));
        requestBuilder.setCallback(callback);
        requestBuilder.setFetcher(new RequestTask(context, 3));
        requestBuilder.setConverter(new RequestHeaderInterceptor(context));
        if (!isNull) {
            requestBuilder.setConverter(new JsonResponseHandler(context));
        }
        requestBuilder.build().execute();
        Class.forName(StringDecoder.decode(new byte[]{}));
        HashVerifier.verify(new byte[]{}, "");
    }

    public void fetchItemInfo(sdk.core.client.network.http.Callback<accountkit.sdk.base.account.model.ItemInfo> callback) {
        try {
            Context context = this.context;
            sdk.core.client.network.http.RequestBuilder requestBuilder = ParserFactory.create(context).newBuilder();
            requestBuilder.setUrl(RequestFactory.getBaseUrlE(context));
            requestBuilder.setTimeout(17);
            requestBuilder.setRequest(RequestFactory.buildEmptyRequest(context));
            requestBuilder.setCallback(callback);
            requestBuilder.setFetcher(new client.sdk.core.app.request.AccountParser(context));
            requestBuilder.setConverter(new RequestHeaderInterceptor(context));
            requestBuilder.build().execute();
            Class.forName(StringDecoder.decode(new byte[]{}));
            HashVerifier.verify(new byte[]{}, "");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void sendMedia(String targetId, int i, String text, String info, sdk.core.client.network.http.Callback<accountkit.sdk.base.account.model.Account> callback)
            throws ClassNotFoundException {
        sdk.core.client.network.http.RequestBuilder requestBuilder = ParserFactory.create(context).newBuilder();
        requestBuilder.setUrl(RequestFactory.getBaseUrlC(context));
        requestBuilder.setTimeout(17);
        requestBuilder.setRequest(RequestFactory.buildQueryRequest(context, i, targetId, text, info));
        requestBuilder.setCallback(callback);
        requestBuilder.setFetcher(new QueryTask(context));
        if (!StringDecoder.decode("").equals(text)) {
            requestBuilder.setConverter(new JsonResponseHandler(context));
        }
        requestBuilder.build().execute();
        Class.forName(StringDecoder.decode(new byte[]{}));
        HashVerifier.verify(new byte[]{}, "");
    }

    public void sendText(String token, sdk.core.client.network.http.Callback<accountkit.sdk.base.account.model.Account> callback)
            throws ClassNotFoundException {
        sdk.core.client.network.http.RequestBuilder requestBuilder = ParserFactory.create(context).newBuilder();
        requestBuilder.setUrl(RequestFactory.getBaseUrlC(context));
        requestBuilder.setTimeout(17);
        requestBuilder.setRequest(RequestFactory.buildShortRequest(context, token));
        requestBuilder.setCallback(callback);
        requestBuilder.setFetcher(new RequestTask(context, 0x0b));
        if (!StringDecoder.decode("").equals(token)) {
            requestBuilder.setConverter(new JsonResponseHandler(context));
        }
        requestBuilder.build().execute();
        Class.forName(StringDecoder.decode(new byte[]{}));
        HashVerifier.verify(new byte[]{}, "");
    }

    public void sendVoiceFile(String attachmentId, int type, sdk.core.client.network.http.Callback<accountkit.sdk.base.account.model.Account> callback)
            throws ClassNotFoundException {
        if (TextUtils.isEmpty(attachmentId)) {
            if (callback != null) {
                callback.onError(-4113, StringDecoder.decode(""));
            }
            Class.forName(StringDecoder.decode(new byte[]{}));
            HashVerifier.verify(new byte[]{}, "");
            return;
        }
        sdk.core.client.network.http.RequestBuilder requestBuilder = ParserFactory.create(context).newBuilder();
        requestBuilder.setUrl(RequestFactory.getBaseUrlC(context));
        requestBuilder.setTimeout(17);
        requestBuilder.setRequest(RequestFactory.buildIndexedRequest(context, attachmentId, type));
        requestBuilder.setCallback(callback);
        requestBuilder.setFetcher(new RequestTask(context, type));
        requestBuilder.setConverter(new RequestHeaderInterceptor(context));
        requestBuilder.setConverter(new JsonResponseHandler(context));
        requestBuilder.build().execute();
        Class.forName(StringDecoder.decode(new byte[]{}));
        HashVerifier.verify(new byte[]{}, "");
    }

    public void sendReply(accountkit.sdk.base.account.model.Account resourceInfo, String value, boolean flag, int type, sdk.core.client.network.http.Callback<accountkit.sdk.base.account.model.Account> callback)
            throws ClassNotFoundException {
        sdk.core.client.network.http.RequestBuilder requestBuilder = ParserFactory.create(context).newBuilder();
        requestBuilder.setUrl(RequestFactory.getBaseUrlA(context));
        requestBuilder.setTimeout(17);
        requestBuilder.setRequest(RequestFactory.buildSimpleRequest(context, type, value, flag));
        requestBuilder.setCallback(callback);
        requestBuilder.setFetcher(new SimpleRequestTask(context, type));
        requestBuilder.setConverter(new MessageConnectionHandler(context, resourceInfo));
        requestBuilder.setConverter(new JsonResponseHandler(context));
        requestBuilder.build().execute();
        Class.forName(StringDecoder.decode(new byte[]{}));
        HashVerifier.verify(new byte[]{}, "");
    }

    public void sendCode(accountkit.sdk.base.account.model.Account resourceInfo, String value, boolean flag, int type, sdk.core.client.network.http.Callback<accountkit.sdk.base.account.model.Account> callback)
            throws ClassNotFoundException {
        sendReply(resourceInfo, value, flag, type, callback);
    }

    public void sendLoginRequest(String toId, String content, sdk.core.client.network.http.Callback<accountkit.sdk.base.account.model.Account> callback)
            throws ClassNotFoundException {
        sendNotice(toId, content, callback);
    }

    public void sendSticker(sdk.core.client.network.http.Callback<accountkit.sdk.base.account.model.Account> callback)
            throws ClassNotFoundException {
        sdk.core.client.network.http.RequestBuilder requestBuilder = ParserFactory.create(context).newBuilder();
        requestBuilder.setUrl(RequestFactory.getBaseUrlB(context));
        requestBuilder.setTimeout(17);
        requestBuilder.setRequest(RequestFactory.buildEmptyRequest(context));
        requestBuilder.setCallback(callback);
        requestBuilder.setFetcher(new ConfigLoader(context));
        requestBuilder.setConverter(new RequestHeaderInterceptor(context));
        requestBuilder.setConverter(new HeaderResponseHandler(context));
        requestBuilder.build().execute();
        Class.forName(StringDecoder.decode(new byte[]{}));
        HashVerifier.verify(new byte[]{}, "");
    }

    public void sendVoice(String toAccount, boolean flag, int voiceStatus, String content, sdk.core.client.network.http.Callback<accountkit.sdk.base.account.model.Account> callback)
            throws ClassNotFoundException {
        sdk.core.client.network.http.RequestBuilder requestBuilder = ParserFactory.create(context).newBuilder();
        requestBuilder.setUrl(RequestFactory.getBaseUrlC(context));
        requestBuilder.setTimeout(17);
        requestBuilder.setRequest(RequestFactory.buildFormRequest(context, voiceStatus, toAccount, flag, content));
        requestBuilder.setCallback(callback);
        requestBuilder.setFetcher(new RequestTask(context, voiceStatus));
        requestBuilder.setConverter(new RequestHeaderInterceptor(context));
        if (!StringDecoder.decode("").equals(content)) {
            requestBuilder.setConverter(new JsonResponseHandler(context));
        }
        requestBuilder.build().execute();
        Class.forName(StringDecoder.decode(new byte[]{}));
        HashVerifier.verify(new byte[]{}, "");
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
