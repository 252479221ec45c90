package core.common.base.premium;

/**
 * Stands in for the premium SDK's configuration (closed, served by no registry): premium is
 * required for the gated actions, and no status-bar colour is configured.
 */
public final class PremiumConfig {
    private static final PremiumConfig INSTANCE = new PremiumConfig();

    public static PremiumConfig getInstance() {
        return INSTANCE;
    }

    public boolean isPremiumRequired() {
        return true;
    }

    public Integer getStatusBarColor() {
        return null;
    }
}
