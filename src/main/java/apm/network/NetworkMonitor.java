package apm.network;

/**
 * Keeps the listener that the request metrics of the APM go to.
 */
public final class NetworkMonitor {
    public static volatile NetworkEventListener listener;

    public static void setEventListener(NetworkEventListener eventListener) {
        listener = eventListener;
    }
}
