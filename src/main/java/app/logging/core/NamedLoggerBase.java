package app.logging.core;

import app.logging.Logger;

/**
 * Base for loggers whose string form shows their name.
 */
public abstract class NamedLoggerBase extends AbstractLogger implements Logger {

    public abstract String getName2();

    @Override
    public String toString() {
        return getClass().getName() + "(" + getName2() + ")";
    }
}
