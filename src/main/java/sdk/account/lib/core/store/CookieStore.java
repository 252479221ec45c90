package sdk.account.lib.core.store;

import android.content.Context;

import sdk.account.main.core.util.ConfigHelper;

/** The signed-in account's session as a cookie (null when no account is kept). */
public final class CookieStore {

    public String getCookie(Context context, String name) {
        String token = ConfigHelper.getToken(AccountStore.getAccount(context));
        return token == null ? null : name + "=" + token;
    }
}
