package apm.common.base.dispatch;

import android.os.Bundle;

/**
 * Where the events that the SDK facade sends arrive.
 */
public final class LoaderRegistry {

    public interface Callback {
        void onEvent(String key, int eventId, Bundle bundle);
    }

    public static volatile Callback callback;

    public static void setCallback(Callback cb) {
        callback = cb;
    }

    public static void dispatch(String key, int eventId, Bundle bundle) {
        Callback cb = callback;
        if (cb != null) cb.onEvent(key, eventId, bundle);
    }
}
