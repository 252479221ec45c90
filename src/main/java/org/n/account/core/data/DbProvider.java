package org.n.account.core.data;

import android.content.Context;
import android.net.Uri;

import sdk.account.lib.core.store.AccountStore;

/** Where the account provider keeps the accounts, and whether one is kept (null: not known yet). */
public final class DbProvider {

    public static volatile Boolean cachedFlag;

    private DbProvider() {
    }

    public static Uri contentUri(Context context) {
        return AccountStore.getContentUri(context);
    }

    public static Uri primaryUri(Context context) {
        return AccountStore.getContentUri(context);
    }
}
