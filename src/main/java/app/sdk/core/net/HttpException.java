/*
 * Checked exception carrying an error code; the response handlers turn it into a callback onError.
 */
package app.sdk.core.net;

public class HttpException extends Exception {

    public HttpException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
