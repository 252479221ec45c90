package core.common.base.premium;

import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for the premium SDK's purchase manager (closed, served by no registry): nothing is
 * purchased unless a test's own call buys it; there is no purchase screen to show.
 */
public final class PremiumManager {
    private static final PremiumManager INSTANCE = new PremiumManager();

    public final Set<String> purchased = new HashSet<>();

    public static PremiumManager getInstance() {
        return INSTANCE;
    }

    public boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }

    public void showPurchaseScreen(String productId) {
    }
}
