package app.upload;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts an upload request as JSON and tells its result: code 0 when the server took it.
 */
public class UploadClient<T> {
    public final Context context;
    public final UploadRequest request;
    public final UploadListener listener;
    public final boolean gzip;
    public final T tag;
    public final String path;

    public UploadClient(Context context, UploadRequest request, UploadListener listener, boolean gzip, T tag, String path) {
        this.context = context;
        this.request = request;
        this.listener = listener;
        this.gzip = gzip;
        this.tag = tag;
        this.path = path;
    }

    public Result execute() {
        int code;
        String url = request.getUrl();
        if (url == null) {
            code = -1;
        } else {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url + (path == null ? "" : path)).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(request.toBody());
                out.close();
                int status = connection.getResponseCode();
                code = status / 100 == 2 ? 0 : status;
            } catch (Exception e) {
                code = -2;
            } finally {
                if (connection != null) connection.disconnect();
            }
        }
        if (listener != null) listener.onFinished(request, code);
        return new Result(code);
    }

    public static final class Result {
        public final int code;

        public Result(int code) {
            this.code = code;
        }
    }
}
