package sdk.core.client.account.request.task;

import android.content.Context;

import client.sdk.core.app.request.RequestTask;

/** Reads the account answered to a login with a code. */
public class SimpleRequestTask extends RequestTask {

    public SimpleRequestTask(Context context, int type) {
        super(context, type);
    }
}
