/*
 * Adapts the AppState download service to the Downloader base class. It queues downloads into
 * getNeptuneDownloadDir, cancels them, and answers status and file-path questions by querying
 * AppState filtered by one id. Constructing an instance registers that instance's DownloadListener
 * with the AppState of the SdkFacade application, and the listener turns each AppState event into
 * the matching notify call inherited from Downloader. The status codes it hands out (2 start, 4
 * pause, 8 finish, 16 failed) are the same values the query methods read from the "status" column.
 */
package o.n.e.d;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.sdk.core.SdkFacade;

import androidx.annotation.Keep;

import java.io.File;

import app.downloads.core.AppState;
import app.downloads.core.DownloadListener;
import app.model.DownloadInfo;
import app.cache2.Downloader;

@Keep
public class ADL extends Downloader {

    public static final String TAG = "DefaultDownloader";
    public static final boolean DEBUG = false;

    /**
     * Set once the listener is registered. initListener checks and sets it under this instance's
     * lock, so the same object never registers twice.
     */
    public boolean mIsListenerAdded = false;
    /**
     * Forwards AppState callbacks to Downloader's notify methods. Success, failure and progress
     * pass the id narrowed to int, while create, start, pause and wait keep the long id; deleted
     * and running events are dropped.
     */
    public DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onCreated(long downId) {
            notifyDownloadCreate(downId);
        }

        @Override
        public void onStarted(long downId) {
            notifyDownloadStart(downId);
        }

        @Override
        public void onSucceeded(DownloadInfo info) {
            notifyDownloadSuccess((int) info.id, info.localUri);
        }

        @Override
        public void onFailed(DownloadInfo downloadInfo) {
            // A null info is skipped here, as in onProgress and onWaiting, so nothing is forwarded
            // for it.
            if (downloadInfo != null) {
                notifyDownloadFailed((int) downloadInfo.id, downloadInfo.reason);
            }
        }

        @Override
        public void onPaused(DownloadInfo downloadInfo) {
            notifyDownloadPaused(downloadInfo.id);
        }

        @Override
        public void onDeleted(long downId) {
        }

        @Override
        public void onRunning(DownloadInfo info) {
        }

        @Override
        public void onProgress(DownloadInfo downloadInfo) {
            if (downloadInfo != null) {
                notifyProgressChanged((int) downloadInfo.id, downloadInfo.currentBytes, downloadInfo.totalBytes);
            }
        }

        @Override
        public void onWaiting(DownloadInfo downloadInfo) {
            if (downloadInfo != null) {
                notifyDownloadOnWait(downloadInfo.id, downloadInfo.waitReason);
            }
        }
    };

    /**
     * These four codes are the values the query methods below compare with: isDownloaded tests for
     * 8 (finish) and queryDownloadStatus falls back to 16 (failed).
     */
    @Override
    public int statusPause() {
        return 4;
    }

    @Override
    public int statusStart() {
        return 2;
    }

    @Override
    public int statusFailed() {
        return 16;
    }

    @Override
    public int statusFinish() {
        return 8;
    }

    public ADL() {
        // The class-level lock orders constructors running on different threads; each new instance
        // still registers its own listener.
        synchronized (ADL.class) {
            initListener(SdkFacade.getApplication());
        }
    }

    private void initListener(Context context) {
        synchronized (this) {
            if (!mIsListenerAdded) {
                mIsListenerAdded = true;
                AppState.getInstance(context).registerListener(mDownloadListener);
            }
        }
    }

    @Override
    public long enqueue(Context context, String url, String fileName, String notifyTitle, boolean isOnlyWifi,
            boolean isShowNotification) {
        // Defaults the MIME type to the Android package archive type, so this overload queues an
        // APK download.
        return enqueue(context, url, fileName, notifyTitle, "application/vnd.android.package-archive", isOnlyWifi, isShowNotification);
    }

    @Override
    public long enqueue(Context context, String url, String fileName, String notifyTitle, String mimeType, boolean isOnlyWifi,
            boolean isShowNotification) {
        AppState downloadManager = AppState.getInstance(context);
        Uri uri = Uri.parse(url);
        AppState.Request request = new AppState.Request(uri);
        // A leftover file with the same name in the download directory is deleted before the new
        // request is queued.
        final File file = new File(getNeptuneDownloadDir(context), fileName);
        if (file.exists()) {
            file.delete();
        }
        request.setDestination(getNeptuneDownloadDir(context), fileName);
        request.setVisibleInUi(false);
        // isOnlyWifi maps to network type 2, otherwise 1; notification visibility is 2 when shown
        // and -1 when hidden. The id returned by AppState.enqueue is the downloadId the other
        // methods take.
        request.setAllowedNetworkTypes(isOnlyWifi ? 2 : 1);
        request.setNotificationVisibility(isShowNotification ? 2 : -1);
        request.setTitle(notifyTitle);
        request.setMimeType(mimeType);
        return downloadManager.enqueue(request);
    }

    @Override
    public void cancel(Context context, long downloadId) {
        AppState downloadManager = AppState.getInstance(context);
        downloadManager.remove(downloadId);
    }

    @Override
    public boolean isDownloading(Context context, long downloadId) {
        // Negative ids return false without running a query.
        if (downloadId < 0)
            return false;
        AppState.Query query = new AppState.Query();
        query.setFilterById(downloadId);
        AppState downloadManager = AppState.getInstance(context);
        Cursor cursor = downloadManager.query(query);
        boolean result = false;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                // Delegates to the status switch below; when no row matches, result stays false.
                result = isDownloading(status);
            }
            cursor.close();
        }
        return result;
    }

    @Override
    public boolean isDownloading(int status) {
        // 2 and 4 are statusStart and statusPause; 1, 32 and 64 also count as downloading, while 8
        // (statusFinish), 16 (statusFailed) and any other code do not.
        switch (status) {
            case 1:
            case 2:
            case 4:
            case 32:
            case 64:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean isDownloaded(Context context, long downloadId) {
        if (downloadId < 0)
            return false;
        AppState.Query query = new AppState.Query();
        query.setFilterById(downloadId);
        AppState downloadManager = AppState.getInstance(context);
        Cursor cursor = downloadManager.query(query);
        boolean result = false;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                // 8 is statusFinish, so only a finished download counts.
                result = status == 8;
            }
            cursor.close();
        }
        return result;
    }

    @Override
    public int queryDownloadStatus(Context context, long downloadId) {
        AppState.Query query = new AppState.Query();
        query.setFilterById(downloadId);
        AppState downloadManager = AppState.getInstance(context);
        Cursor cursor = downloadManager.query(query);
        // Starts at 16, statusFailed, so an id with no row, or a null cursor, is reported as
        // failed.
        int result = 16;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(cursor.getColumnIndex("status"));
            }
            cursor.close();
        }
        return result;
    }

    @Override
    public File queryDownloadLocalFile(Context context, long downloadId) {
        AppState.Query query = new AppState.Query();
        query.setFilterById(downloadId);
        AppState downloadManager = AppState.getInstance(context);
        Cursor cursor = downloadManager.query(query);
        String path = null;
        if (cursor != null && cursor.moveToFirst()) {
            // The local_uri column holds a URI string and only its path part is kept, so a file
            // URI yields a plain filesystem path.
            Uri uri = Uri.parse(cursor.getString(cursor.getColumnIndex("local_uri")));
            path = uri.getPath();
        }
        if (cursor != null) {
            cursor.close();
        }
        // Null comes back when there is no row or the path is empty; the returned File is not
        // checked for existence.
        if (!TextUtils.isEmpty(path)) {
            File downloadedFile = new File(path);
            return downloadedFile;
        }
        return null;
    }

}
