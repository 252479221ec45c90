package tasks;

/**
 * The step that runs after a {@link TaskRunner} has finished.
 */
public interface Continuation<T, R> {
    R apply(TaskRunner<T> task);
}
