/*
 * Strategy for mode 2 that denies every kind of use and reports not enabled, whatever the counts
 * or rules. As a result, UsageLimiter.check reports each of the five known keys as spent.
 */
package sdk.core.config.usage.strategy;

import framework.core.app.impl.StringDecoder;

public class DisabledStrategy implements Strategy {
    static {
        StringDecoder.decode("");
    }

    @Override
    public boolean isPrimaryAllowed() { return false; }

    @Override
    public boolean isSecondaryAllowed() { return false; }

    @Override
    public boolean isTertiaryAllowed() { return false; }

    @Override
    public boolean isQuaternaryAllowed() { return false; }

    @Override
    public boolean isQuinaryAllowed() { return false; }

    @Override
    public boolean isEnabled() { return false; }
}
