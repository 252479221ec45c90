package core.config;

import android.content.BroadcastReceiver;

import app.downloads.core.NetworkChangeReceiver;

public class ReceiverConfig {

    /** The receiver that the downloads job service wakes. */
    public static Class<? extends BroadcastReceiver> receiverClass() {
        return NetworkChangeReceiver.class;
    }
}
