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
        IntentFilter intentFilter = new IntentFilter(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
        intentFilter.addAction(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
        intentFilter.addAction(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
        intentFilter.addAction(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
        intentFilter.addAction(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
        intentFilter.addAction(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
        intentFilter.addAction(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
        intentFilter.addAction(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
        intentFilter.addAction(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
        intentFilter.addAction(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
        return intentFilter;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent == null) return;

        String action = intent.getAction();
        if (action == null || "".equals(action)) return;

        if (action.equals(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""))) {
            new Thread(new Runnable() {
                public void run() {
                    AppState.getInstance(context).refresh(true);
                }
            }).start();
            return;
        } else if (action.equals(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""))) {
            NetworkInfo ni = intent.getParcelableExtra(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
            if (ni == null || !ni.isConnected()) return;

            new Thread(new Runnable() {
                public void run() {
                    AppState.getInstance(context).refresh(true);
                }
            }).start();
            return;
        }

        WgFileEvent fileEvent = intent.getParcelableExtra(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
        if (fileEvent == null) return;

        AppState state = AppState.getInstance(context);

        dispatchToListeners(action, fileEvent, state.getListeners());

        List<FileEventListener> pathListeners = (List<FileEventListener>) state.getKeyedListeners().get(fileEvent.key);
        if (pathListeners != null) {
            dispatchToListeners(action, fileEvent, pathListeners);
        }
    }

    public final void dispatchToListeners(String action, WgFileEvent fileEvent, List<FileEventListener> listeners) {
        for (FileEventListener listener : listeners) {
            if (listener == null) return;

            if (action.equals(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""))) {
                listener.onCreated(fileEvent);
            }

            else if (action.equals(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""))) {
                listener.onStarted(fileEvent);
            }

            else if (action.equals(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""))) {
                listener.onUpdated(fileEvent);
            }

            else if (action.equals(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""))) {
                listener.onPaused(fileEvent);
            }

            else if (action.equals(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""))) {
                listener.onCompleted(fileEvent);
            }

            else if (action.equals(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""))) {
                listener.onFailed(fileEvent);
            }

            else if (action.equals(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""))) {
                listener.onRemoved(fileEvent.key);
            }

            else if (action.equals(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""))) {
                listener.onResumed(fileEvent.key);
            }

            else if (action.equals(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""))) {
                listener.onCancelled(fileEvent.key);
            }
        }
    }
}
