/*
 * Relays each change of VipManager's status observable to every status listener, posting the
 * delivery onto the main looper so listeners run on the UI thread whichever thread set the status.
 */
package sdk.feature.core.vip;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;

import app.base.common.service.ResultCallback;

/**
 * Observes VIP status changes and notifies status listeners on the main thread.
 */
public final class VipStatusObserver extends Observable.OnPropertyChangedCallback {

    public static final void notifyStatus(final boolean isVip) {
        // Walks the live shared list, so a callback must not add or remove status listeners during
        // the walk.
        Iterator iterator = VipManager.getStatusListeners().iterator();

        while (iterator.hasNext()) {
            ResultCallback callback = (ResultCallback) iterator.next();
            callback.onResult(isVip);
        }

    }

    @Override
    public void onPropertyChanged(Observable event, int bundle) {
        // The value is read now, so each posted delivery carries the value of its own change even
        // if the status changes again before it runs.
        final boolean isVip = ((ObservableBoolean) event).get();
        (new Handler(Looper.getMainLooper())).post(() -> notifyStatus(isVip));
    }

}
