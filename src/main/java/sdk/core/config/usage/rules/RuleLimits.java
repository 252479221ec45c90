/*
 * Static lookups of the five limits from the type 1 rule in RuleRegistry. If that rule was never
 * stored, the registry's shared default Rule supplies them. LimitedStrategy treats a negative
 * value as no limit.
 */
package sdk.core.config.usage.rules;

import sdk.core.config.usage.model.Rule;

public class RuleLimits {
    public static int primaryLimit() {
        return currentRule().limits.primary;
    }

    public static int secondaryLimit() {
        return currentRule().limits.secondary;
    }

    public static int tertiaryLimit() {
        return currentRule().limits.tertiary;
    }

    public static int quaternaryLimit() {
        return currentRule().limits.quaternary;
    }

    public static int quinaryLimit() {
        return currentRule().limits.quinary;
    }

    public static Rule currentRule() {
        return RuleRegistry.getInstance().getRule(1);
    }
}
