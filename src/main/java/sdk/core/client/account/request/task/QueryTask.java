package sdk.core.client.account.request.task;

import android.content.Context;

import client.sdk.core.app.request.RequestTask;

/** Reads the account answered to a login with a media account and its token. */
public class QueryTask extends RequestTask {

    public QueryTask(Context context) {
        super(context, 0);
    }
}
