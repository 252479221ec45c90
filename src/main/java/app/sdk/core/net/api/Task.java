package app.sdk.core.net.api;

/** One request: built through its {@link TaskBuilder}, then run. */
public interface Task<T> {

    void execute();

    TaskBuilder<T> createBuilder();
}
