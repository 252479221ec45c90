package sdk.core.client.account.request.task;

import android.content.Context;

import accountkit.sdk.base.account.model.Account;
import client.sdk.core.app.request.RequestHeaderInterceptor;

/** Signs a request with the given session account instead of the stored one. */
public class MessageConnectionHandler extends RequestHeaderInterceptor {

    public MessageConnectionHandler(Context context, Account account) {
        super(context);
        this.cachedConfig = account;
    }
}
