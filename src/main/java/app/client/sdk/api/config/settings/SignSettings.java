package app.client.sdk.api.config.settings;

import framework.core.app.impl.StringDecoder;

/**
 * Holds the key appended to signed payment parameters.
 */
public final class SignSettings {
    public static final SignSettings INSTANCE = new SignSettings();

    private SignSettings() {
    }

    public String getSignKey() {
        return StringDecoder.decode("");
    }
}
