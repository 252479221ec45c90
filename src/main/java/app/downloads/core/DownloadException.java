/*
 * An exception that carries a download status code along with its message. forStatus turns an HTTP
 * status into a code and always throws: 400–599 keep their own code, 300–399 become 493, and
 * anything else, such as 204 or 600, becomes 494.
 */
package app.downloads.core;

import framework.core.app.impl.StringDecoder;

public class DownloadException extends Exception {
    public int statusCode;

    public DownloadException(int code, String message) {
        super(message);
        this.statusCode = code;
    }

    public DownloadException(int code, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = code;
    }

    public DownloadException(int code, Throwable cause) {
        super(cause);
        this.statusCode = code;
    }

    /**
     * The exception it throws is caught and rethrown through sneakyThrow, so the method never
     * returns, and the return type lets callers write throw forStatus(...).
     */
    public static DownloadException forStatus(int code, String message) {
        try {
            String fullMessage = StringDecoder.decode("") + code + " " + message;
            if (code >= 400 && code < 600) {
                throw new DownloadException(code, fullMessage);
            } else if (code < 300 || code >= 400) {
                throw new DownloadException(494, fullMessage);
            } else {
                throw new DownloadException(493, fullMessage);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
