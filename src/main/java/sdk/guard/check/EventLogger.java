/*
 * Sends one event with a fixed code on the channel registered as "DarkMatter". Each of the six
 * string fields goes into the Bundle under a key ending in _s, but only when it is non-empty.
 * toText passes byte arrays to ByteCodec.encode.
 */
package sdk.guard.check;

import android.os.Bundle;

import common.util.codec.ByteCodec;

import sdk.events.api.EventChannels;
import sdk.events.api.impl.model.channel.EventChannel;

/**
 * 事件记录
 */
public class EventLogger {

    /**
     * Obtained once when the class loads and shared by every logEvent call.
     */
    public static final EventChannel channel = EventChannels.get("DarkMatter");

    /**
     * Null or empty arguments leave their key out of the Bundle entirely, so a receiver sees a key
     * only when a value was given.
     */
    public static void logEvent(String name, String type, String category, String container, String trigger, String style) {
        Bundle bundle = new Bundle();
        if (category != null && category.length() > 0) {
            bundle.putString("category_s", category);
        }
        if (container != null && container.length() > 0) {
            bundle.putString("container_s", container);
        }
        if (name != null && name.length() > 0) {
            bundle.putString("name_s", name);
        }
        if (trigger != null && trigger.length() > 0) {
            bundle.putString("trigger_s", trigger);
        }
        if (type != null && type.length() > 0) {
            bundle.putString("type_s", type);
        }
        if (style != null && style.length() > 0) {
            bundle.putString("style_s", style);
        }
        channel.sendWithCodeAndExtras(67244405, bundle);
    }

    public static String toText(byte[] bytes) {
        return ByteCodec.encode(bytes);
    }
}
