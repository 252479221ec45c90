package sdk.account.lib.core.data;

import android.content.Context;

/** Keeps the name of the signed-in account ("" when signed out). */
public final class SessionDbAccess {

    public static final String KEY_ACCOUNT_NAME = "account_name";

    private SessionDbAccess() {
    }

    public static void storeValue(Context context, String name) {
        context.getSharedPreferences(SessionDbAccess.class.getName(), Context.MODE_PRIVATE)
                .edit().putString(KEY_ACCOUNT_NAME, name).apply();
    }
}
