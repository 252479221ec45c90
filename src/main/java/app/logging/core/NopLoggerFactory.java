/*
 * A factory that ignores the requested name and returns the shared NopLogger.INSTANCE on every
 * call.
 */
package app.logging.core;

import app.logging.Logger;
import app.logging.LoggerFactory;

public class NopLoggerFactory implements LoggerFactory {

    public NopLoggerFactory() {
    }

    @Override
    public Logger getLogger(String name) {
        return NopLogger.INSTANCE;
    }
}
