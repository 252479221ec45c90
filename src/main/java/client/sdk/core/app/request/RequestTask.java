package client.sdk.core.app.request;

import android.content.Context;

import accountkit.sdk.base.account.model.Account;
import app.sdk.core.net.BaseParser;
import sdk.account.lib.core.store.AccountStore;

/** Reads the account that a login request answers, with the session values its cookies gave. */
public class RequestTask extends BaseParser<Account> {

    public final int type;

    public RequestTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public Account parseBody(String body) {
        return json == null ? null : AccountStore.parseAccount(context, json, RequestParams.instance().getParams(), type);
    }
}
