package app.task;

/**
 * A task that holds events back and sends them later.
 */
public interface DelayedSender {
}
