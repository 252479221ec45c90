package app.upload;

/**
 * Told of the end of each upload.
 */
public class UploadListener {
    public int lastCode = -1;

    public void onFinished(UploadRequest request, int code) {
        lastCode = code;
    }
}
