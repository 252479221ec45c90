package sdk.feature.core.vip;

import androidx.databinding.Observable;
import androidx.databinding.ObservableLong;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;

import app.base.common.service.TimerListener;

/**
 * Handles VIP expiration-time events and informs registered listeners on the main thread.
 */
public final class VipTimeObserver extends Observable.OnPropertyChangedCallback {

    @Override
    public void onPropertyChanged(Observable event, int bundle) {
        final long time = ((ObservableLong) event).get();
        // the listeners are screens: they are told on the main thread, as the status listeners are
        (new Handler(Looper.getMainLooper())).post(() -> {
            Iterator iterator = VipManager.getTimeListeners().iterator();

            while (iterator.hasNext()) {
                TimerListener listener = (TimerListener) iterator.next();
                listener.onTimed(VipManager.INSTANCE.isVipNotExpired(), time);
            }
        });

    }

}
