/*
 * Static helpers that read values out of HTTP response headers.
 */
package app.downloads.core;

import java.net.HttpURLConnection;

public class HttpHeaders {

    /** The media type of a Content-Type value, without its parameters. */
    public static String extractMimeType(String contentType) {
        if (contentType == null) {
            return null;
        }
        int semicolon = contentType.indexOf(';');
        // Example: "Text/HTML; charset=utf-8" gives "text/html"; toLowerCase uses the default
        // locale.
        return (semicolon >= 0 ? contentType.substring(0, semicolon) : contentType).trim().toLowerCase();
    }

    public static long getHeaderLong(HttpURLConnection connection, String name, long defaultValue) {
        try {
            // A missing header gives null, which Long.parseLong rejects with
            // NumberFormatException, so absent and malformed values both return defaultValue.
            return Long.parseLong(connection.getHeaderField(name));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
