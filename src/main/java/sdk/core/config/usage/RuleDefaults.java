/*
 * Holds the default rule text, decoded once when the Values class is first loaded.
 */
package sdk.core.config.usage;

import framework.core.app.impl.StringDecoder;

public final class RuleDefaults {
    private RuleDefaults() {
    }

    public static final class Values {
        public static final String DEFAULT_RULE = StringDecoder.decode("");

        private Values() {
        }
    }
}
