package appsdk.analytics.core;

public class UsageTracker {
    public static long getEventValue(int eventId) {
        return ConfigKey.valueFor(eventId);
    }

    public static long trackCall(ConfigKey event) {
        try {
            // The looked-up value is not used; the key's own value is returned.
            getEventValue(event.ordinal());
        } catch (Exception e) {
        }
        return event.defaultValue();
    }
}
