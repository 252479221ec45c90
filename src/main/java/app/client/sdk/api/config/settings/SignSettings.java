package app.client.sdk.api.config.settings;

import sdk.config.api.Bridge;

/**
 * Holds the key appended to signed payment parameters: a setting, read like the host setting.
 */
public final class SignSettings {
    public static final String SIGN_KEY_SETTING = "app.pay.sign.key";

    public static final SignSettings INSTANCE = new SignSettings();

    private SignSettings() {
    }

    public String getSignKey() {
        return Bridge.Settings.getString(SIGN_KEY_SETTING, "local-sign-key");
    }
}
