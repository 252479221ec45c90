package sdk.account.lib.core.data;

import android.content.Context;

import framework.core.app.impl.StringDecoder;

/** Keeps the name of the signed-in account ("" when signed out). */
public final class SessionDbAccess {

    private SessionDbAccess() {
    }

    public static void storeValue(Context context, String name) {
        context.getSharedPreferences(SessionDbAccess.class.getName(), Context.MODE_PRIVATE)
                .edit().putString(StringDecoder.decode(""), name).apply();
    }
}
