package app.task;

/**
 * 批量任务，上报时以自身的 key 作为类型
 */
public abstract class EventUploader extends BatchTask {

    @Override
    public String getTypeName() {
        return getKey();
    }
}
