package app.logging.event;

import app.logging.core.NamedLogger;

/** A log call kept until its logger gets a real delegate. */
public class LogEvent {
    public final NamedLogger logger;
    public final LogRecord record;

    public LogEvent(NamedLogger logger, LogRecord record) {
        this.logger = logger;
        this.record = record;
    }
}
