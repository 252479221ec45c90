package app.cache2;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A downloader behind the push plugin: enqueues files and tells its observers how each download goes. */
public abstract class Downloader {

    public interface Observer {
        void onChanged(long downloadId, int status, long currentBytes, long totalBytes, String localUri, int reason);
    }

    public final List<Observer> observers = new CopyOnWriteArrayList<>();

    public abstract int statusPause();

    public abstract int statusStart();

    public abstract int statusFailed();

    public abstract int statusFinish();

    public abstract long enqueue(Context context, String url, String fileName, String notifyTitle, boolean isOnlyWifi,
            boolean isShowNotification);

    public abstract long enqueue(Context context, String url, String fileName, String notifyTitle, String mimeType,
            boolean isOnlyWifi, boolean isShowNotification);

    public abstract void cancel(Context context, long downloadId);

    public abstract boolean isDownloading(Context context, long downloadId);

    public abstract boolean isDownloading(int status);

    public abstract boolean isDownloaded(Context context, long downloadId);

    public abstract int queryDownloadStatus(Context context, long downloadId);

    public abstract File queryDownloadLocalFile(Context context, long downloadId);

    public String getNeptuneDownloadDir(Context context) {
        File dir = context.getExternalFilesDir("download");
        return (dir != null ? dir : new File(context.getFilesDir(), "download")).getAbsolutePath();
    }

    public void notifyDownloadCreate(long downloadId) {
        notifyObservers(downloadId, 1, 0, 0, null, 0);
    }

    public void notifyDownloadStart(long downloadId) {
        notifyObservers(downloadId, statusStart(), 0, 0, null, 0);
    }

    public void notifyDownloadSuccess(int downloadId, String localUri) {
        notifyObservers(downloadId, statusFinish(), 0, 0, localUri, 0);
    }

    public void notifyDownloadFailed(int downloadId, int reason) {
        notifyObservers(downloadId, statusFailed(), 0, 0, null, reason);
    }

    public void notifyDownloadPaused(long downloadId) {
        notifyObservers(downloadId, statusPause(), 0, 0, null, 0);
    }

    public void notifyProgressChanged(int downloadId, long currentBytes, long totalBytes) {
        notifyObservers(downloadId, statusStart(), currentBytes, totalBytes, null, 0);
    }

    public void notifyDownloadOnWait(long downloadId, int reason) {
        notifyObservers(downloadId, statusPause(), 0, 0, null, reason);
    }

    public void notifyObservers(long downloadId, int status, long currentBytes, long totalBytes, String localUri, int reason) {
        for (Observer observer : observers) {
            observer.onChanged(downloadId, status, currentBytes, totalBytes, localUri, reason);
        }
    }
}
