package app.client.core.clock;

/**
 * Where the app reads the current time.
 */
public final class TimeKeeper {
    public static final TimeKeeper INSTANCE = new TimeKeeper();

    public interface TimeSource {
        long currentTime();
    }

    private final TimeSource timeSource = System::currentTimeMillis;

    public TimeSource getTimeSource() {
        return timeSource;
    }
}
