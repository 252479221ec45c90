/*
 * Reads an account's session fields while tolerating null. Each getter returns null when there is
 * no account.
 */
package sdk.account.main.core.util;

import android.content.Context;

import accountkit.sdk.base.account.model.Account;
import sdk.account.lib.core.store.AccountStore;

/** The session values of an account that sign its requests. */
public final class ConfigHelper {

    private ConfigHelper() {
    }

    public static String getToken(Account account) {
        return account == null ? null : account.accessToken;
    }

    /**
     * The endpoint is read from the account's password field.
     */
    public static String getEndpoint(Account account) {
        return account == null ? null : account.password;
    }

    /**
     * The key is read from the account's signature field.
     */
    public static String getKey(Account account) {
        return account == null ? null : account.signature;
    }

    /**
     * Looks up the stored account through AccountStore and returns its uid. Returns null when no
     * account is stored.
     */
    public static String getFallbackUserId(Context context) {
        Account account = AccountStore.getAccount(context);
        return account == null ? null : account.uid;
    }
}
