/*
 * Field initializers fill in timeStamp and threadName while the constructor runs. A record
 * therefore keeps when and on which thread the call was made, not when it is later replayed.
 */
package app.logging.event;

/** One log call: its level, logger, message and arguments. */
public class LogRecord {
    public enum Level {
        DEBUG,
        INFO,
        WARN
    }

    public final Level level;
    public final String loggerName;
    public final String message;
    public final Object[] arguments;
    public final long timeStamp = System.currentTimeMillis();
    public final String threadName = Thread.currentThread().getName();

    public LogRecord(Level level, String loggerName, String message, Object... arguments) {
        this.level = level;
        this.loggerName = loggerName;
        this.message = message;
        this.arguments = arguments;
    }
}
