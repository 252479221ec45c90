/*
 * Callback interface for download events: file naming, start, byte progress and completion; marked
 * deprecated.
 */
package app.downloads.core;

import app.model.DownloadInfo;

@Deprecated
public interface DownloadCallback {
    void onFileNamed(String filename, DownloadInfo downloadInfo);

    void onFinished(DownloadInfo downloadInfo);

    void onProgress(long bytesDownloaded);

    void onStarted(DownloadInfo downloadInfo);
}
