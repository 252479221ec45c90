/*
 * Runs this app's own downloads. One instance, built from the application context, keeps every
 * download in an insertion-ordered map. It starts each download on a DownloadTask and forwards the
 * outcomes to the registered DownloadListeners. enqueue copies a Request into a new
 * DownloadRequest with the next id and starts it. refresh restarts stopped downloads, query
 * reports the kept ones as a MatrixCursor, and remove forgets a download and deletes its file. The
 * map is guarded by locking on itself. The listener lists are copy-on-write, so they can be
 * iterated while others register.
 */
package app.downloads.core;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.model.DownloadInfo;

/** The downloads engine: keeps the downloads of this app, runs each on a DownloadTask and tells its listeners. */
public class AppState {
    /**
     * The column order matches the row values built in query, so a new column must be added in
     * both places.
     */
    public static final String[] COLUMNS = {"_id", "uri", "title", "media_type", "status", "reason", "local_uri",
            "total_size", "bytes_so_far"};

    /**
     * Set by the first getInstance call. Later calls return it whatever Context they pass.
     */
    public static AppState instance;

    public final Context context;
    public final Settings settings = new Settings();
    public RemoteConfig remoteConfig;
    /**
     * Insertion order means query lists downloads in the order they were enqueued.
     */
    public final Map<Long, DownloadRequest> downloads = new LinkedHashMap<>();
    public final List<DownloadListener> downloadListeners = new CopyOnWriteArrayList<>();
    public final List<FileEventListener> listeners = new CopyOnWriteArrayList<>();
    public final Map<String, List<FileEventListener>> keyedListeners = new HashMap<>();
    /**
     * The last id handed out. It changes only under the downloads lock, so the first download gets
     * id 1.
     */
    public long lastId;

    public AppState(Context context) {
        // Keeps the application context, so the engine holds no reference to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AppState getInstance(Context context) {
        if (instance == null) {
            instance = new AppState(context);
        }
        return instance;
    }

    public static Settings getSettings(Context context) {
        return getInstance(context).settings;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public void registerListener(DownloadListener listener) {
        downloadListeners.add(listener);
    }

    public List<FileEventListener> getListeners() {
        return listeners;
    }

    public Map<String, List<FileEventListener>> getKeyedListeners() {
        return keyedListeners;
    }

    public long enqueue(Request request) {
        DownloadRequest download = new DownloadRequest();
        synchronized (downloads) {
            // The id is assigned and the entry inserted under one lock, so two enqueues never
            // share an id. The other fields are filled in after the lock is released.
            download.downloadId = ++lastId;
            downloads.put(download.downloadId, download);
        }
        download.url = request.uri.toString();
        download.title = request.title;
        download.mimeType = request.mimeType;
        download.filePath = request.destination;
        download.flags = request.notificationVisibility;
        // The headers are copied into the download's own list, so later changes to the Request's
        // list do not reach it.
        download.headers.addAll(request.headers);
        // Listeners hear onCreated first, then onStarted from start.
        for (DownloadListener listener : downloadListeners) {
            listener.onCreated(download.downloadId);
        }
        start(download);
        return download.downloadId;
    }

    public void start(final DownloadRequest download) {
        // The status is set to 2 on every start. refresh picks only 16 and 4, so a started
        // download is not restarted until its status changes.
        download.status = 2;
        // A new listener is made on each start. It passes success, failure and progress to every
        // registered listener and drops the other events.
        download.listener = new DownloadListener() {
            public void onCreated(long downId) {
            }

            public void onStarted(long downId) {
            }

            public void onSucceeded(DownloadInfo info) {
                for (DownloadListener listener : downloadListeners) {
                    listener.onSucceeded(info);
                }
            }

            public void onFailed(DownloadInfo info) {
                for (DownloadListener listener : downloadListeners) {
                    listener.onFailed(info);
                }
            }

            public void onPaused(DownloadInfo info) {
            }

            public void onDeleted(long downId) {
            }

            public void onRunning(DownloadInfo info) {
            }

            public void onProgress(DownloadInfo info) {
                // Progress is stamped with this download's id, and the byte count is kept so that
                // query reports it as bytes_so_far.
                info.id = download.downloadId;
                download.currentBytes = info.currentBytes;
                for (DownloadListener listener : downloadListeners) {
                    listener.onProgress(info);
                }
            }

            public void onWaiting(DownloadInfo info) {
            }
        };
        for (DownloadListener listener : downloadListeners) {
            listener.onStarted(download.downloadId);
        }
        // The task reports only to the listener above, never to the registered ones directly.
        new DownloadTask(context, download, download.listener).start();
    }

    /** Starts again the downloads that failed or wait, e.g. once the network is back. */
    public void refresh(boolean networkAvailable) {
        // Without a network nothing is restarted.
        if (!networkAvailable) {
            return;
        }
        // Matches are collected under the lock and started after it is released, so start and its
        // listener calls never run while the map is locked.
        List<DownloadRequest> stopped = new ArrayList<>();
        synchronized (downloads) {
            for (DownloadRequest download : downloads.values()) {
                if (download.status == 16 || download.status == 4) {
                    stopped.add(download);
                }
            }
        }
        for (DownloadRequest download : stopped) {
            start(download);
        }
    }

    public Cursor query(Query query) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        synchronized (downloads) {
            for (DownloadRequest d : downloads.values()) {
                // A null filter returns every download. filterId is a Long, so the comparison
                // unboxes it and compares by value.
                if (query.filterId == null || query.filterId == d.downloadId) {
                    cursor.addRow(new Object[]{d.downloadId, d.url, d.title, d.mimeType, d.status, d.reason, d.storedUri,
                            d.totalLength, d.currentBytes});
                }
            }
        }
        return cursor;
    }

    public int remove(long id) {
        DownloadRequest download;
        synchronized (downloads) {
            download = downloads.remove(id);
        }
        // An unknown id returns 0 with no listener calls. A removed download returns 1.
        if (download == null) {
            return 0;
        }
        // Only a download that recorded a stored uri has a file to delete. The deletion happens
        // outside the lock.
        if (download.storedUri != null) {
            new File(Uri.parse(download.storedUri).getPath()).delete();
        }
        for (DownloadListener listener : downloadListeners) {
            listener.onDeleted(id);
        }
        return 1;
    }

    public static class Settings {
        /** Whether a file's extension is set from the served media type. */
        public boolean autoExtension;
    }

    public static class Request {
        public final Uri uri;
        public final List<android.util.Pair<String, String>> headers = new ArrayList<>();
        public String destination;
        public String title;
        public String mimeType;
        public boolean visibleInUi = true;
        /**
         * ~0 sets every bit, so all network types are allowed until setAllowedNetworkTypes narrows
         * them.
         */
        public int allowedNetworkTypes = ~0;
        /**
         * enqueue copies this into the download's flags.
         */
        public int notificationVisibility;

        public Request(Uri uri) {
            this.uri = uri;
        }

        public Request setDestination(String dir, String fileName) {
            this.destination = Uri.fromFile(new File(dir, fileName)).toString();
            return this;
        }

        public Request setVisibleInUi(boolean visible) {
            this.visibleInUi = visible;
            return this;
        }

        public Request setAllowedNetworkTypes(int flags) {
            this.allowedNetworkTypes = flags;
            return this;
        }

        public Request setNotificationVisibility(int visibility) {
            this.notificationVisibility = visibility;
            return this;
        }

        public Request setTitle(String title) {
            this.title = title;
            return this;
        }

        public Request setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }
    }

    public static class Query {
        /**
         * Null means no filter. setFilterById boxes the id.
         */
        public Long filterId;

        public Query setFilterById(long id) {
            this.filterId = id;
            return this;
        }
    }
}
