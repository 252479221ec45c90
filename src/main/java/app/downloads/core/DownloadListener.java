/*
 * Callbacks for a download's lifecycle: created, started and deleted carry only the id, and every
 * other event carries a DownloadInfo snapshot.
 */
package app.downloads.core;

import app.model.DownloadInfo;

public interface DownloadListener {
    void onCreated(long downId);

    void onStarted(long downId);

    void onSucceeded(DownloadInfo info);

    void onFailed(DownloadInfo info);

    void onPaused(DownloadInfo info);

    void onDeleted(long downId);

    void onRunning(DownloadInfo info);

    void onProgress(DownloadInfo info);

    void onWaiting(DownloadInfo info);
}
