/*
 * Creates and caches one NamedLogger per name, and every logger it creates writes to the single
 * event queue that this context owns. The enabled flag is read only when a logger is first
 * created, so enable() affects only loggers created afterwards. Those loggers drop messages until
 * they get a delegate, while loggers created earlier queue them. reset() empties both the cache
 * and the queue.
 */
package app.logging.core;

import app.logging.Logger;
import app.logging.LoggerFactory;
import app.logging.event.LogEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A collection of loggers and records.
 */
public class LoggerContext implements LoggerFactory {
    public final Map<String, NamedLogger> loggers;
    public final LinkedBlockingQueue<LogEvent> eventQueue;
    public boolean enabled = false;

    public LoggerContext() {
        this.loggers = new HashMap<String, NamedLogger>();
        this.eventQueue = new LinkedBlockingQueue<>();
    }

    public void enable() {
        enabled = true;
    }

    public LinkedBlockingQueue<LogEvent> getEventQueue() {
        return eventQueue;
    }

    public List<NamedLogger> getLoggers() {
        return new ArrayList<NamedLogger>(loggers.values());
    }

    @Override
    public synchronized Logger getLogger(String name) {
        // Both the lookup and the insert run while holding this context's lock, so concurrent
        // getLogger calls for one name get the same instance.
        NamedLogger namedLogger = loggers.get(name);
        if (namedLogger == null) {
            namedLogger = new NamedLogger(name, eventQueue, enabled);
            loggers.put(name, namedLogger);
        }

        return namedLogger;
    }

    /**
     * Loggers handed out before the reset keep their reference to this same queue, so they still
     * write into it after it is cleared.
     */
    public void reset() {
        loggers.clear();
        eventQueue.clear();
    }

}
