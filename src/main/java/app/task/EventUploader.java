package app.task;

/**
 * A batch task whose uploads carry its own key as their type.
 */
public abstract class EventUploader extends BatchTask {

    @Override
    public String getTypeName() {
        return getKey();
    }
}
