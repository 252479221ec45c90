/*
 * Listener for one request's start, result, and error code with message. onCancel and onFinish may
 * be left unimplemented.
 */
package sdk.core.client.network.http;

public interface Callback<T> {
    void onStart();

    void onResult(T result);

    void onError(int code, String message);

    default void onCancel() {
    }

    default void onFinish() {
    }
}
