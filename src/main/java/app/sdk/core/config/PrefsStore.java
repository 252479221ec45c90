package app.sdk.core.config;

import android.content.Context;

import app.base.common.service.SdkApi;

/**
 * Answers the signed-in user's token for the app's requests, as the login SDK signs it.
 */
public final class PrefsStore {
    private static final PrefsStore INSTANCE = new PrefsStore();

    private PrefsStore() {
    }

    public static PrefsStore getInstance() {
        return INSTANCE;
    }

    public String getToken(Context context, String key) {
        return SdkApi.holder.getInstance().getSecret(context, key);
    }
}
