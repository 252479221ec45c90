/*
 * Callbacks for a file's lifecycle: created through completed or failed carry a WgFileEvent, while
 * removal, resume and cancellation give only the file's key string.
 */
package app.downloads.core;

import core.event.WgFileEvent;

public interface FileEventListener {
    void onCreated(WgFileEvent event);

    void onStarted(WgFileEvent event);

    void onUpdated(WgFileEvent event);

    void onPaused(WgFileEvent event);

    void onCompleted(WgFileEvent event);

    void onFailed(WgFileEvent event);

    void onRemoved(String key);

    void onResumed(String key);

    void onCancelled(String key);
}
