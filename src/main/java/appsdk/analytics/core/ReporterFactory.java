package appsdk.analytics.core;

import apm.report.core.event.record.impl.EventRecord;
import apm.report.core.model.EventCategory;

/**
 * Makes the event record that a reporter of the given name sends through.
 */
public final class ReporterFactory {

    public static EventRecord create(String name) {
        return new EventRecord(name, EventCategory.DEFAULT.ordinal(), false, true);
    }
}
