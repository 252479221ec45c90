/*
 * A process-wide analytics engine, reached through getInstance. start creates the provider and
 * three upload tasks once. sendEvent tells each listener, wraps the event, and posts it as message
 * 1 to the task that its flags pick. flush, pause and removeTask act on all three tasks and skip
 * any that are still null.
 */
package app.monitor;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import apm.core.engine.Reporters;
import apm.report.core.model.EventCategory;
import app.task.BatchTask;
import app.task.DailyTask;
import app.task.RealtimeTask;
import app.task.SmallBatchTask;
import appsdk.analytics.core.report.DelegatingProvider;
import event.model.data.LogEvent;

/**
 * The analytics engine: takes each event, tells the listeners and hands it to the upload task
 * of its kind (at once, urgent, or the daily batch).
 */
public final class AppMonitor {
    /**
     * volatile, so the double-checked getInstance never hands another thread a half-built object.
     */
    public static volatile AppMonitor instance;

    /**
     * Guarded by this: addListener adds under the lock, and sendEvent copies the list under it.
     */
    public final List<Reporters.Listener> listeners = new ArrayList<>();
    /**
     * Keyed by process id; entries are replaced but never removed here.
     */
    public final Map<Integer, Integer> foregroundCounts = new ConcurrentHashMap<>();
    /**
     * Guarded by this through fillBundle and createBundle.
     */
    public final Bundle state = new Bundle();
    public DelegatingProvider provider;
    public volatile BatchTask realtimeTask;
    public volatile BatchTask urgentTask;
    public volatile BatchTask dailyTask;
    public boolean paused;

    public static AppMonitor getInstance() {
        if (instance == null) {
            synchronized (AppMonitor.class) {
                if (instance == null) instance = new AppMonitor();
            }
        }
        return instance;
    }

    /** Starts the engine with the app's monitor configuration (a class name). */
    public synchronized void start(String configClassName) throws Exception {
        // Once a provider exists, later calls return at once and keep the first configuration.
        if (provider != null) return;
        provider = new DelegatingProvider(configClassName);
        realtimeTask = RealtimeTask.create();
        urgentTask = SmallBatchTask.create();
        dailyTask = DailyTask.create();
    }

    public DelegatingProvider getProvider() {
        return provider;
    }

    public synchronized void addListener(Reporters.Listener listener) {
        listeners.add(listener);
    }

    public void sendEvent(String name, int code, Bundle extras, int sequence, int priority, long time,
                          boolean immediate, boolean persistent, String source, String tag) {
        List<Reporters.Listener> current;
        synchronized (this) {
            // Listeners run on the copy, outside the lock; a listener added meanwhile waits for
            // the next event.
            current = new ArrayList<>(listeners);
        }
        for (Reporters.Listener listener : current) {
            listener.onEvent(name, code, extras);
        }
        LogEvent event = new LogEvent(name, code, extras, sequence, priority, time, source, tag);
        // immediate takes precedence; otherwise the URGENT ordinal picks urgentTask, and any other
        // priority goes to the daily batch.
        BatchTask task = immediate ? realtimeTask
                : priority == EventCategory.URGENT.ordinal() ? urgentTask : dailyTask;
        // Before start the tasks are null, so the event is dropped after the listeners have seen
        // it.
        if (task == null) return;
        // The task's handler receives the event under the task's bundleKey.
        Message message = task.handler.obtainMessage(1);
        Bundle data = new Bundle();
        data.putSerializable(task.bundleKey, event);
        message.setData(data);
        message.sendToTarget();
    }

    /** Events of the app's own name prefix go the same way. */
    public void sendEventWithPrefix(String name, int code, Bundle extras, int sequence, int priority, long time,
                                    boolean immediate, boolean persistent, String source, String tag) {
        sendEvent(name, code, extras, sequence, priority, time, immediate, persistent, source, tag);
    }

    /** Uploads what waits in the batches now. */
    public void flush() {
        paused = false;
        for (BatchTask task : new BatchTask[]{realtimeTask, urgentTask, dailyTask}) {
            // A task that is already running gets no second send.
            if (task != null && !task.running.get()) task.scheduleSend("");
        }
    }

    /** The app went to the background: keep the waiting events on disk. */
    public void pause() {
        paused = true;
        for (BatchTask task : new BatchTask[]{realtimeTask, urgentTask, dailyTask}) {
            if (task != null) task.handler.sendEmptyMessage(2);
        }
    }

    /** Drops the waiting events of this tag. */
    public void removeTask(String id) {
        for (BatchTask task : new BatchTask[]{realtimeTask, urgentTask, dailyTask}) {
            if (task == null) continue;
            // pendingEvents is locked while removing. id must not be null, and a null tag simply
            // never matches.
            synchronized (task.pendingEvents) {
                java.util.Iterator<LogEvent> it = task.pendingEvents.iterator();
                while (it.hasNext()) {
                    if (id.equals(it.next().tag)) it.remove();
                }
            }
        }
    }

    /** Stores this process's count of started screens and answers the count over all processes. */
    public int updateForegroundCount(int pid, int count) {
        foregroundCounts.put(pid, count);
        int total = 0;
        // Sums over all processes: {100: 2, 200: 1} gives 3, and a later put of 0 for 100 gives 1.
        for (int started : foregroundCounts.values()) total += started;
        return total;
    }

    public void reportCode(int code) {
        Bundle extras = createBundle();
        // The event is not immediate and has DEFAULT priority, so it goes to the daily batch.
        sendEvent("code_report", code, extras, 0, EventCategory.DEFAULT.ordinal(), System.currentTimeMillis(),
                false, true, "", "");
    }

    public synchronized void fillBundle(Bundle bundle) {
        // Keys that are already present are overwritten.
        state.putAll(bundle);
    }

    public synchronized Bundle createBundle() {
        // A copy, so callers can add to it without changing state.
        return new Bundle(state);
    }
}
