package sdk.feature.core.vip;

import androidx.databinding.Observable;
import androidx.databinding.ObservableLong;

import java.util.Iterator;

import app.base.common.service.TimerListener;

/**
 * Handles VIP expiration-time events and informs registered listeners.
 */
public final class VipTimeObserver extends Observable.OnPropertyChangedCallback {

    @Override
    public void onPropertyChanged(Observable event, int bundle) {
        final long time = ((ObservableLong) event).get();
        Iterator iterator = VipManager.getTimeListeners().iterator();

        while (iterator.hasNext()) {
            TimerListener listener = (TimerListener) iterator.next();
            listener.onTimed(VipManager.INSTANCE.isVipNotExpired(), time);
        }

    }

}
