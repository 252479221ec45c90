package sdk.feature.core.vip;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;

import app.base.common.service.ResultCallback;

/**
 * Observes VIP status changes and notifies status listeners on the main thread.
 */
public final class VipStatusObserver extends easn4w.sm.tt8e8tzm.ezdes7 {

    public static final void notifyStatus(final boolean isVip) {
        Iterator iterator = VipManager.getStatusListeners().iterator();

        while (iterator.hasNext()) {
            ResultCallback callback = (ResultCallback) iterator.next();
            callback.onStatusChanged(isVip);
        }

    }

    @Override
    public void ezdes7(easn4w.sm.tt8e8tzm event, int bundle) {
        final boolean isVip = ((easn4w.sm.m7d) event).at4();
        (new Handler(Looper.getMainLooper())).post(() -> notifyStatus(isVip));
    }

}
