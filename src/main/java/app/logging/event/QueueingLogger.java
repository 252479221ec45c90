/*
 * Every Logger method goes through record. It builds a LogRecord with the level and the named
 * logger's current name, pairs it with that logger in a LogEvent, and appends it to the shared
 * queue; nothing is printed.
 */
package app.logging.event;

import java.util.Queue;

import app.logging.Logger;
import app.logging.core.NamedLogger;

/** Queues each log call of a named logger while no delegate is set. */
public class QueueingLogger implements Logger {
    public final NamedLogger logger;
    public final Queue<LogEvent> queue;

    public QueueingLogger(NamedLogger logger, Queue<LogEvent> queue) {
        this.logger = logger;
        this.queue = queue;
    }

    /**
     * info and warn pass no arguments, which gives an empty array; debug passes one or two.
     */
    public void record(LogRecord.Level level, String message, Object... arguments) {
        queue.add(new LogEvent(logger, new LogRecord(level, logger.getName(), message, arguments)));
    }

    @Override
    public void info(String message) {
        record(LogRecord.Level.INFO, message);
    }

    @Override
    public void warn(String message) {
        record(LogRecord.Level.WARN, message);
    }

    @Override
    public void debug(String message, Object arg) {
        record(LogRecord.Level.DEBUG, message, arg);
    }

    @Override
    public void debug(String message, Object arg1, Object arg2) {
        record(LogRecord.Level.DEBUG, message, arg1, arg2);
    }
}
