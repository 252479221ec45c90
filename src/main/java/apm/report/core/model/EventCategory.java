package apm.report.core.model;

/** How soon an event is uploaded. */
public enum EventCategory {
    DEFAULT,
    URGENT
}
