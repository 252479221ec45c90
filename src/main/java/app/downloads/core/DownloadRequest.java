/*
 * Keeps one download's state in public mutable fields and turns it into DownloadInfo snapshots for
 * the attached listener. markCompleted and onError set status, then notify the listener, if any,
 * with a fresh snapshot from toInfo.
 */
package app.downloads.core;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.model.DownloadInfo;

/** One download as the engine keeps it: what to fetch, where it goes, and how far it got. */
public class DownloadRequest {
    public long downloadId;
    public String url;
    public String redirectUrl;
    public String encodedKey;
    public String title;
    public String mimeType;
    public String userAgent;
    public String filePath;
    public String storedUri;
    public String etag;
    public int flags;
    /**
     * Starts at -1, and toInfo hands it on unchanged as totalBytes.
     */
    public long totalLength = -1;
    public long contentLength;
    public boolean resumable;
    public long resumeOffset;
    public int status = 1;
    public int reason;
    public long currentBytes;
    /**
     * Final, so resetPartial empties this same list in place; getHeaders returns it too, so a
     * caller's edits reach the request.
     */
    public final List<Pair<String, String>> headers = new ArrayList<>();
    public DownloadListener listener;

    public List<Pair<String, String>> getHeaders() {
        return headers;
    }

    /**
     * Clears the resume state and every header, leaving resumeOffset at 0.
     */
    public void resetPartial() {
        resumable = false;
        resumeOffset = 0;
        headers.clear();
    }

    public void markCompleted() {
        status = 8;
        if (listener != null) {
            listener.onSucceeded(toInfo());
        }
    }

    /**
     * statusCode becomes reason, which the failure snapshot carries to onFailed.
     */
    public void onError(int statusCode, int responseCode, String message) {
        status = 16;
        reason = statusCode;
        if (listener != null) {
            listener.onFailed(toInfo());
        }
    }

    /**
     * Builds a new object each call with id, local uri, reason and byte counts; status and the
     * other fields are left out.
     */
    public DownloadInfo toInfo() {
        DownloadInfo info = new DownloadInfo();
        info.id = downloadId;
        info.localUri = storedUri;
        info.reason = reason;
        info.currentBytes = currentBytes;
        info.totalBytes = totalLength;
        return info;
    }
}
