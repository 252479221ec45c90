/*
 * Callback pair: a no-argument onAnr, and onException taking a thread and throwable and returning
 * a boolean.
 */
package watchdog.crash.core;

public interface AnrCallback {
    void onAnr();

    boolean onException(Thread thread, Throwable throwable);
}
