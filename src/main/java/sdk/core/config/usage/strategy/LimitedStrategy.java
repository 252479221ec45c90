/*
 * Strategy for mode 1 that compares each stored counter from UsageLimiter with the matching limit
 * from RuleLimits. Each query reads both values fresh, so a reloaded rule or a cleared counter
 * takes effect on the next call.
 */
package sdk.core.config.usage.strategy;

import sdk.core.config.usage.UsageLimiter;
import sdk.core.config.usage.rules.RuleLimits;

import framework.core.app.impl.StringDecoder;

public class LimitedStrategy implements Strategy {
    static {
        StringDecoder.decode("");
    }

    @Override
    public boolean isPrimaryAllowed() {
        int count = UsageLimiter.getInstance().getPrimaryCount();
        int limit = RuleLimits.primaryLimit();
        // A negative limit means no cap; otherwise use is allowed while the count is below the
        // limit. Example: limit 3 allows counts 0, 1 and 2 and denies at 3, while limit 0 denies
        // every use.
        return limit < 0 || count < limit;
    }

    @Override
    public boolean isSecondaryAllowed() {
        int count = UsageLimiter.getInstance().getSecondaryCount();
        int limit = RuleLimits.secondaryLimit();
        return limit < 0 || count < limit;
    }

    @Override
    public boolean isTertiaryAllowed() {
        int count = UsageLimiter.getInstance().getTertiaryCount();
        int limit = RuleLimits.tertiaryLimit();
        return limit < 0 || count < limit;
    }

    @Override
    public boolean isQuaternaryAllowed() {
        int count = UsageLimiter.getInstance().getQuaternaryCount();
        int limit = RuleLimits.quaternaryLimit();
        return limit < 0 || count < limit;
    }

    @Override
    public boolean isQuinaryAllowed() {
        int count = UsageLimiter.getInstance().getQuinaryCount();
        int limit = RuleLimits.quinaryLimit();
        return limit < 0 || count < limit;
    }

    /**
     * Reports not enabled even while individual uses may still be allowed.
     */
    @Override
    public boolean isEnabled() { return false; }
}
