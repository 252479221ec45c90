/*
 * A logger that drops every message: its four log methods are empty and final, and its name always
 * reads NOP.
 */
package app.logging.core;

/**
 * NOP implementation of the Logger interface.
 */
public class NopLogger extends NamedLoggerBase {
    /**
     * The shared instance returned by NopLoggerFactory and by NamedLogger.resolveDelegate.
     */
    public static final NopLogger INSTANCE = new NopLogger();

    @Override
    public String getName2() {
        return "NOP";
    }

    @Override
    public final void info(String message) {
    }

    @Override
    public final void warn(String message) {
    }

    @Override
    public final void debug(String message, Object arg1, Object arg2) {
    }

    @Override
    public final void debug(String message, Object arg) {
    }
}
