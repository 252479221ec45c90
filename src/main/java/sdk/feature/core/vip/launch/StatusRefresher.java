package sdk.feature.core.vip.launch;

import android.content.Context;

import sdk.feature.core.vip.VipManager;

/**
 * Asks the server again for the user's VIP state (restore purchases).
 */
public final class StatusRefresher {
    private StatusRefresher() {
    }

    public static void refresh(Context context) {
        VipManager.INSTANCE.requestSync();
    }
}
