/*
 * Routes broadcasts by action: two decoded actions start AppState.refresh(true) on a new thread,
 * the second only when its NetworkInfo extra reports a connection. Every other action is treated
 * as a file event, whose WgFileEvent extra goes first to all listeners from AppState.getListeners
 * and then to those registered under the event's key. intentFilter lists the decoded actions for
 * registering this receiver.
 */
package app.downloads.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;

import core.event.WgFileEvent;

import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver {


    //获取IntentFilter
    public IntentFilter intentFilter() {
        // The first action is passed to the constructor and nine more through addAction, ten in
        // all.
        IntentFilter intentFilter = new IntentFilter(framework.core.app.impl.StringDecoder.decode(""));
        intentFilter.addAction(framework.core.app.impl.StringDecoder.decode(""));
        intentFilter.addAction(framework.core.app.impl.StringDecoder.decode(""));
        intentFilter.addAction(framework.core.app.impl.StringDecoder.decode(""));
        intentFilter.addAction(framework.core.app.impl.StringDecoder.decode(""));
        intentFilter.addAction(framework.core.app.impl.StringDecoder.decode(""));
        intentFilter.addAction(framework.core.app.impl.StringDecoder.decode(""));
        intentFilter.addAction(framework.core.app.impl.StringDecoder.decode(""));
        intentFilter.addAction(framework.core.app.impl.StringDecoder.decode(""));
        intentFilter.addAction(framework.core.app.impl.StringDecoder.decode(""));
        return intentFilter;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent == null) return;

        String action = intent.getAction();
        // Null or empty actions are dropped before any comparison.
        if (action == null || "".equals(action)) return;

        if (action.equals(framework.core.app.impl.StringDecoder.decode(""))) {
            // The refresh runs on its own thread, and onReceive returns without waiting for it.
            new Thread(new Runnable() {
                public void run() {
                    AppState.getInstance(context).refresh(true);
                }
            }).start();
            return;
        } else if (action.equals(framework.core.app.impl.StringDecoder.decode(""))) {
            NetworkInfo ni = intent.getParcelableExtra(framework.core.app.impl.StringDecoder.decode(""));
            // A missing NetworkInfo, or one that is not connected, skips the refresh.
            if (ni == null || !ni.isConnected()) return;

            new Thread(new Runnable() {
                public void run() {
                    AppState.getInstance(context).refresh(true);
                }
            }).start();
            return;
        }

        // File-event broadcasts without a WgFileEvent extra are ignored.
        WgFileEvent fileEvent = intent.getParcelableExtra(framework.core.app.impl.StringDecoder.decode(""));
        if (fileEvent == null) return;

        AppState state = AppState.getInstance(context);

        dispatchToListeners(action, fileEvent, state.getListeners());

        // The keyed map value is cast to a list; a key with no entry gives null, and only the
        // global listeners are called.
        List<FileEventListener> pathListeners = (List<FileEventListener>) state.getKeyedListeners().get(fileEvent.key);
        if (pathListeners != null) {
            dispatchToListeners(action, fileEvent, pathListeners);
        }
    }

    /**
     * Each listener gets one callback chosen by matching action against nine decoded names; the
     * first six pass the whole event, the last three only its key, and an unmatched action calls
     * nothing.
     */
    public final void dispatchToListeners(String action, WgFileEvent fileEvent, List<FileEventListener> listeners) {
        for (FileEventListener listener : listeners) {
            // A null entry ends the loop with return, so listeners after it get no callback.
            if (listener == null) return;

            if (action.equals(framework.core.app.impl.StringDecoder.decode(""))) {
                listener.onCreated(fileEvent);
            }

            else if (action.equals(framework.core.app.impl.StringDecoder.decode(""))) {
                listener.onStarted(fileEvent);
            }

            else if (action.equals(framework.core.app.impl.StringDecoder.decode(""))) {
                listener.onUpdated(fileEvent);
            }

            else if (action.equals(framework.core.app.impl.StringDecoder.decode(""))) {
                listener.onPaused(fileEvent);
            }

            else if (action.equals(framework.core.app.impl.StringDecoder.decode(""))) {
                listener.onCompleted(fileEvent);
            }

            else if (action.equals(framework.core.app.impl.StringDecoder.decode(""))) {
                listener.onFailed(fileEvent);
            }

            else if (action.equals(framework.core.app.impl.StringDecoder.decode(""))) {
                listener.onRemoved(fileEvent.key);
            }

            else if (action.equals(framework.core.app.impl.StringDecoder.decode(""))) {
                listener.onResumed(fileEvent.key);
            }

            else if (action.equals(framework.core.app.impl.StringDecoder.decode(""))) {
                listener.onCancelled(fileEvent.key);
            }
        }
    }
}
