/*
 * Rejects null arguments with IllegalArgumentException carrying the given message.
 */
package app.client.sdk.api.util;

public class Preconditions {
    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
