/*
 * Wraps a bolts Task so background work can be started and chained. submit and execute run work
 * through Task.callInBackground, and delay gives a task that finishes after the wait. then
 * schedules a Continuation on the background executor and hands it the finished task, wrapped
 * again. Results, errors and blocking waits are passed straight through to the wrapped task.
 */
package tasks;

import java.util.concurrent.Callable;

import bolts.Task;

/**
 * Background work of the app, run on the bolts task executors.
 */
public final class TaskRunner<T> {
    public final Task<T> task;

    public TaskRunner(Task<T> task) {
        this.task = task;
    }

    public static <T> TaskRunner<T> submit(Callable<T> callable) {
        return new TaskRunner<>(Task.callInBackground(callable));
    }

    public static TaskRunner<Void> execute(final Runnable runnable) {
        return submit(new Callable<Void>() {
            @Override
            public Void call() {
                runnable.run();
                // A Runnable has no result, so the Void callable returns null after running it.
                return null;
            }
        });
    }

    public static TaskRunner<Void> delay(long millis) {
        return new TaskRunner<>(Task.delay(millis));
    }

    public <R> TaskRunner<R> then(final Continuation<T, R> continuation) {
        return new TaskRunner<>(task.continueWith(new bolts.Continuation<T, R>() {
            @Override
            public R then(Task<T> finished) {
                // bolts continueWith runs this step whether the earlier task succeeded, failed or
                // was cancelled, so the Continuation must check getError itself.
                return continuation.apply(new TaskRunner<>(finished));
            }
        }, Task.BACKGROUND_EXECUTOR));
    }

    public T getResult() {
        return task.getResult();
    }

    public Exception getError() {
        return task.getError();
    }

    public void waitForCompletion() throws InterruptedException {
        task.waitForCompletion();
    }
}
