package support.async.core.tasks;

/**
 * Runs a tool's frame callbacks.
 */
public interface TaskRunner {

    void post(Runnable task);
}
