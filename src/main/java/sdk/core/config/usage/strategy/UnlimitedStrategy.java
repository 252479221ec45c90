/*
 * Strategy for mode 0, also UsageLimiter's initial one. It allows every kind of use and reports
 * enabled without looking at counters or rules.
 */
package sdk.core.config.usage.strategy;

import framework.core.app.impl.StringDecoder;

public class UnlimitedStrategy implements Strategy {
    static {
        StringDecoder.decode("");
    }

    @Override
    public boolean isPrimaryAllowed() { return true; }

    @Override
    public boolean isSecondaryAllowed() { return true; }

    @Override
    public boolean isTertiaryAllowed() { return true; }

    @Override
    public boolean isQuaternaryAllowed() { return true; }

    @Override
    public boolean isQuinaryAllowed() { return true; }

    @Override
    public boolean isEnabled() { return true; }
}
