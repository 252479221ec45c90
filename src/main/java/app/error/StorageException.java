package app.error;

public class StorageException extends BaseStorageException {

    /**
     * 构造方法
     *
     * @param message 异常信息
     */
    public StorageException(String message) {
        super(message);
    }
}
