package app.main.core.ui.config;

import sdk.config.api.Bridge;

/**
 * Whether buying in the store is kept to users the SDK has enabled: a remote setting, off unless set.
 */
public final class AccessRule {
    public static final AccessRule INSTANCE = new AccessRule();

    public static final String STORE_RESTRICTED_SETTING = "app.store.restricted";

    public boolean isExempt() {
        return Bridge.Settings.getInt(STORE_RESTRICTED_SETTING, 0) == 1;
    }
}
