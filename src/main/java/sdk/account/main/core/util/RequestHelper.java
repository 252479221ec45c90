/*
 * Checks login types against the built SDK's scopes, and closes resources while ignoring errors.
 */
package sdk.account.main.core.util;

import java.io.Closeable;

import sdk.account.login.core.LoginSdk;

/** Which login types the set-up SDK offers; quiet closing. */
public final class RequestHelper {

    private RequestHelper() {
    }

    /**
     * Returns true only when the SDK is built, its app config and scopes exist, and one scope
     * equals type. For scopes [1, 9], type 9 gives true and type 3 gives false.
     */
    public static boolean containsCode(int type) {
        if (LoginSdk.getInstance() == null || LoginSdk.getAppConfig() == null || LoginSdk.getAppConfig().getScopes() == null) {
            return false;
        }
        for (int scope : LoginSdk.getAppConfig().getScopes()) {
            if (scope == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null argument is ignored, and any exception from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
