package sdk.events.api;

import java.util.HashMap;
import java.util.Map;

import sdk.events.api.impl.model.channel.EventChannel;

/**
 * Stand-in for the closed event-reporting SDK: one channel per name.
 */
public final class EventChannels {

    private static final Map<String, EventChannel> CHANNELS = new HashMap<>();

    private EventChannels() {
    }

    public static synchronized EventChannel get(String name) {
        EventChannel channel = CHANNELS.get(name);
        if (channel == null) {
            channel = new EventChannel(name);
            CHANNELS.put(name, channel);
        }
        return channel;
    }
}
