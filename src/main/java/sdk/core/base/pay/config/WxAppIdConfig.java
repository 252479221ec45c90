/*
 * Decides whether a feature flag is on. The default is 1 when the SDK version contains a decoded
 * marker, and 0 otherwise. A Bridge integer under wxAppIdKey overrides that default, and only the
 * value 1 counts as enabled.
 */
package sdk.core.base.pay.config;

import sdk.config.api.Bridge;

import app.sdk.core.SdkFacade;

import kotlin.text.StringsKt;

import framework.core.app.impl.StringDecoder;

public final class WxAppIdConfig {
    public static final WxAppIdConfig INSTANCE;
    public static final String wxAppIdKey;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        wxAppIdKey = StringDecoder.decode("");
        StringDecoder.decode("");
        INSTANCE = new WxAppIdConfig();
    }

    public final boolean isEnabled() {
        String sdkVersion = SdkFacade.getSdkVersion();
        int i = 0;
        String decoded = StringDecoder.decode("");
        // The match is case-sensitive because ignoreCase is false.
        if (StringsKt.contains(sdkVersion, decoded, false)) {
            i = 1;
        }
        return Bridge.INSTANCE.getInt(wxAppIdKey, i) == 1;
    }
}
