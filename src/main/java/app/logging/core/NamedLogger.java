/*
 * A logger for one name that sends each call through resolveDelegate. Calls go to the delegate
 * once setDelegate has supplied one. Until then they go to NopLogger.INSTANCE when the logger was
 * built with nopWhenDisabled, and otherwise to a QueueingLogger, made on first use, that writes
 * into the shared queue. logRecord passes a LogRecord by reflection to a public log(LogRecord)
 * method on the delegate, which is looked up once and cached. Equality and hashing use only the
 * name.
 */
package app.logging.core;

import app.logging.Logger;
import app.logging.event.LogEvent;
import app.logging.event.LogRecord;
import app.logging.event.QueueingLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Queue;

/**
 * A logger with a specific name. It forwards to a delegate once one is set;
 * until then it either queues its events or does nothing at all.
 */
public class NamedLogger implements Logger {
    public final boolean nopWhenDisabled;
    public final String name;
    public Queue<LogEvent> eventQueue;
    public QueueingLogger localDelegate;
    public volatile Logger delegate;
    public Method logMethod;
    public Boolean delegateNopCache;

    public NamedLogger(String name, Queue<LogEvent> eventQueue, boolean nopWhenDisabled) {
        this.name = name;
        this.eventQueue = eventQueue;
        this.nopWhenDisabled = nopWhenDisabled;
    }

    /**
     * The choice is made again on every call and is not stored, so a delegate set later takes
     * effect from the next message. Because the delegate field is volatile, a setDelegate call on
     * another thread is seen here.
     */
    public Logger resolveDelegate() {
        if (delegate != null) {
            return delegate;
        } else if (nopWhenDisabled) {
            return NopLogger.INSTANCE;
        } else {
            return getLocalLogger();
        }
    }

    @Override
    public void info(String message) {
        resolveDelegate().info(message);
    }

    public boolean isNopDelegate() {
        return (delegate instanceof NopLogger);
    }

    @Override
    public void warn(String message) {
        resolveDelegate().warn(message);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || NamedLogger.class != o.getClass()) {
            return false;
        }

        // Only the name is compared, which matches hashCode, so two loggers with the same name are
        // equal whatever their delegate or queue.
        NamedLogger that = (NamedLogger) o;
        return name.equals(that.name);
    }

    @Override
    public void debug(String message, Object arg1, Object arg2) {
        resolveDelegate().debug(message, arg1, arg2);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    public String getName() {
        return name;
    }

    public void setDelegate(Logger newDelegate) {
        this.delegate = newDelegate;
    }

    /**
     * The QueueingLogger is built on first use and reused after that. It gets this logger and the
     * queue passed to the constructor.
     */
    public final Logger getLocalLogger() {
        if (localDelegate == null) {
            localDelegate = new QueueingLogger(this, eventQueue);
        }
        return localDelegate;
    }

    @Override
    public void debug(String message, Object arg) {
        resolveDelegate().debug(message, arg);
    }

    public boolean isUnset() {
        return this.delegate == null;
    }

    /**
     * The method is invoked only when the lookup found it. Any reflective failure is swallowed,
     * including an exception thrown inside the delegate's log method.
     */
    public void logRecord(LogRecord logRecord) {
        if (resolveLogMethod()) {
            try {
                logMethod.invoke(this.delegate, logRecord);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ignored) {
            }
        }
    }

    /**
     * The first call looks up log(LogRecord) on the delegate's runtime class and stores the result
     * in delegateNopCache. Later calls return the stored answer without looking again, even after
     * setDelegate. getMethod finds only public methods, so a non-public log method counts as
     * absent and the answer is false. The first call needs a non-null delegate.
     */
    public boolean resolveLogMethod() {
        if (delegateNopCache != null) {
            return delegateNopCache;
        }
        try {
            logMethod = delegate.getClass().getMethod("log", LogRecord.class);
            delegateNopCache = true;
        } catch (NoSuchMethodException nsme) {
            delegateNopCache = false;
        }
        return delegateNopCache;
    }
}
