package sdk.events.api.impl.model.channel;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the closed event-reporting SDK's channel: an event is written to the log
 * instead of being sent.
 */
public final class EventChannel {

    private final String name;

    public EventChannel(String name) {
        this.name = name;
    }

    public void sendWithCodeAndExtras(int code, Bundle extras) {
        Log.i(name, code + " " + extras);
    }
}
