/*
 * Two groups of int limits for one rule, all starting at -1, which the class comment treats as no
 * limit.
 */
package sdk.core.config.usage.model;

/**
 * Usage limits of one rule; -1 is no limit.
 */
public class Rule {
    /**
     * Both groups are final and created with the Rule, so they are never null, though their fields
     * stay mutable.
     */
    public final Limits limits = new Limits();
    public final Extra extra = new Extra();

    public static class Limits {
        public int primary = -1;
        public int secondary = -1;
        public int tertiary = -1;
        public int quaternary = -1;
        public int quinary = -1;
    }

    public static class Extra {
        public int primary = -1;
        public int secondary = -1;
    }
}
