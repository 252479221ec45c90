package support.async.core.tasks;

/**
 * Runs a tool's frame callbacks.
 */
public interface TaskRunner {

    void post(Runnable task);

    /** Marks background work started. */
    default void refresh() {
    }

    /** Marks background work ended. */
    default void finish() {
    }
}
