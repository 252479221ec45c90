package sdk.feature.core.vip;

import java.util.Iterator;

import sdk.feature.core.service.TimeListener;

/**
 * Handles VIP expiration-time events and informs registered listeners.
 */
public final class VipTimeObserver extends easn4w.sm.tt8e8tzm.ezdes7 {

    @Override
    public void ezdes7(easn4w.sm.tt8e8tzm event, int bundle) {
        final long time = ((easn4w.sm.z7smr) event).at4();
        Iterator iterator = VipManager.getTimeListeners().iterator();

        while (iterator.hasNext()) {
            TimeListener listener = (TimeListener) iterator.next();
            listener.onTimed(VipManager.INSTANCE.isVipNotExpired(), time);
        }

    }

}
