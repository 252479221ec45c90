package sdk.core.config.usage.storage;

import java.util.Calendar;

/**
 * The current day; the usage counters start again when it changes.
 */
public final class TimeSource {
    private TimeSource() {
    }

    public static long now() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) * 1000L + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
