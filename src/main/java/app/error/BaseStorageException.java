/*
 * Unchecked exception base that carries only a message string.
 */
package app.error;

/**
 * 自定义 RuntimeException 异常基类
 */
public class BaseStorageException extends RuntimeException {

    public BaseStorageException(String message) {
        super(message);
    }
}
