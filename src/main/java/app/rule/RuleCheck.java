package app.rule;

import appsdk.analytics.core.report.DelegatingProvider;
import appsdk.common.runtime.util.DeviceEnvironment;

/**
 * Whether the analytics rules keep this app from reporting.
 */
public final class RuleCheck {

    private RuleCheck() {
    }

    /** True where the app runs in a secondary user or work profile. */
    public static boolean isRestricted(DelegatingProvider provider) {
        return DeviceEnvironment.isRestrictedEnvironment();
    }
}
