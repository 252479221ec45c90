/*
 * Six allow or enabled queries that UsageLimiter passes through to its current strategy.
 */
package sdk.core.config.usage.strategy;

public interface Strategy {
    boolean isPrimaryAllowed();

    boolean isSecondaryAllowed();

    boolean isQuinaryAllowed();

    boolean isTertiaryAllowed();

    boolean isQuaternaryAllowed();

    boolean isEnabled();
}
