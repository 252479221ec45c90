/*
 * Describes the inputs of a login request: credentials, app id, redirect URL, scopes, login type
 * and extras.
 */
package sdk.account.login.core.task;

import android.os.Bundle;

import framework.core.app.impl.StringDecoder;

public interface LoginParams {
    /**
     * Computed by initialize(), which always returns true, so the value is always true.
     */
    public static final boolean initialized = initialize();

    static boolean initialize() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        return true;
    }

    Bundle getExtras();

    String getAppId();

    String getPassword();

    String getRedirectUrl();

    String getSecret();

    String getUserName();

    boolean isRemember();

    int getLoginType();

    int[] getScopes();

    String getAccountType();
}
