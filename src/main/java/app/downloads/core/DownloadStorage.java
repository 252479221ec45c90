/*
 * Downloads a URL's body straight into a local file over HttpURLConnection and returns that file's
 * uri string. insert is the entry point: it calls fetch and rethrows any IOException unchecked.
 * fetch creates missing parent directories and applies timeouts from ConfigValues plus optional
 * Referer and Cookie headers. It then copies the stream in 8 KB chunks and reports progress after
 * each chunk.
 */
package app.downloads.core;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.model.DownloadInfo;

/** Stores a download: fetches the body of the url into the file and gives back the stored file's uri. */
public class DownloadStorage {

    public static String insert(Context context, String url, String filePath, String referer, String cookie, String mimeType,
            int flags, long totalLength, DownloadListener listener) {
        try {
            return fetch(context, url, filePath, referer, cookie, totalLength, listener);
        } catch (IOException e) {
            // T is inferred as RuntimeException, so the checked IOException leaves unwrapped
            // without a throws clause; the outer throw only ends the method for flow analysis.
            throw DownloadStorage.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static String fetch(Context context, String url, String filePath, String referer, String cookie,
            long totalLength, DownloadListener listener) throws IOException {
        File file = new File(Uri.parse(filePath).getPath());
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(ConfigValues.getTimeoutMillis(context));
        connection.setReadTimeout(ConfigValues.getReadTimeoutMillis(context));
        if (referer != null) {
            connection.setRequestProperty("Referer", referer);
        }
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        DownloadInfo info = new DownloadInfo();
        info.localUri = Uri.fromFile(file).toString();
        // A known size passed in wins; otherwise the response's Content-Length is used, which is
        // -1 when the server sends none. Reading it already sends the request.
        info.totalBytes = totalLength > 0 ? totalLength : connection.getContentLengthLong();
        // Both streams close before disconnect runs in finally. The same info object goes to every
        // onProgress call, so a listener that keeps it sees later counts.
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                info.currentBytes += read;
                if (listener != null) {
                    listener.onProgress(info);
                }
            }
        } finally {
            connection.disconnect();
        }
        return info.localUri;
    }
}
