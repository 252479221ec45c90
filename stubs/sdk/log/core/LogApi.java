package sdk.log.core;

/**
 * Stand-in for the closed logging SDK: a debug switch.
 */
public final class LogApi {

    private static boolean debug;

    private LogApi() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }
}
