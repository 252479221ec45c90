package app.logging;

/** A named logger of the app. */
public interface Logger {
    void info(String message);

    void warn(String message);

    void debug(String message, Object arg);

    void debug(String message, Object arg1, Object arg2);
}
