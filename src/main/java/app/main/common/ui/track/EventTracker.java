package app.main.common.ui.track;

import app.platform.core.vendor.events.EventBuilder;
import framework.core.app.impl.StringDecoder;

/** Reports the login screen's events through the app's event builders. */
public final class EventTracker {

    public static final String EVENT_CATEGORY = StringDecoder.decode("");
    public static final String EVENT_NAME = StringDecoder.decode("");

    private EventTracker() {
    }

    public static void trackEvent(String category, String userId, String name, String value) {
        new EventBuilder().setCategory(category).setTargetId(userId).setEventKey(name).setEventValue(value).build().send();
    }
}
