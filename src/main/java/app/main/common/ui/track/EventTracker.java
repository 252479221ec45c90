/*
 * trackEvent builds one event from a category, target id, key and value and sends it at once. The
 * two constants are the login category and name values for callers to pass in.
 */
package app.main.common.ui.track;

import app.platform.core.vendor.events.EventBuilder;

/** Reports the login screen's events through the app's event builders. */
public final class EventTracker {

    public static final String EVENT_CATEGORY = "login";
    public static final String EVENT_NAME = "phone_login";

    private EventTracker() {
    }

    public static void trackEvent(String category, String userId, String name, String value) {
        new EventBuilder().setCategory(category).setTargetId(userId).setEventKey(name).setEventValue(value).build().send();
    }
}
