package app.main.core.ui.config;

import framework.core.app.impl.StringDecoder;
import sdk.config.api.Bridge;

/**
 * Whether buying in the store is kept to users the SDK has enabled: a remote setting, off unless set.
 */
public final class AccessRule {
    public static final AccessRule INSTANCE = new AccessRule();

    public boolean isExempt() {
        return Bridge.Settings.getInt(StringDecoder.decode(""), 0) == 1;
    }
}
