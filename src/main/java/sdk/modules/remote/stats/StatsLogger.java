package sdk.modules.remote.stats;

import android.os.Bundle;

import java.util.Map;

import apm.report.core.event.record.impl.ReportEvent;
import appsdk.analytics.core.report.EventReporter;

/**
 * Sends the user-tag module's events through the app's event reporter.
 */
public final class StatsLogger {
    public static final int USER_TAG_EVENT = 84037493;

    private StatsLogger() {
    }

    public static void log(int code, Bundle extras, boolean urgent) {
        ReportEvent event = EventReporter.getReporter().toReport();
        if (urgent) {
            event.elevatePriority();
        }
        event.reportNow(code, extras);
    }

    /** Sends the tags the server gave, one entry each. */
    public static void reportTags(Map<String, String> tags) {
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : tags.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        log(USER_TAG_EVENT, extras, false);
    }

    /** The steps of one sync. */
    public static final class Events {
        private Events() {
        }

        public static void record(Bundle extras) {
            log(USER_TAG_EVENT, extras, false);
        }
    }
}
