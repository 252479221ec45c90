package sdk.core.base.concurrent;

import android.os.HandlerThread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import framework.core.app.impl.StringDecoder;

/**
 * Provides a singleton {@link ThreadPoolExecutor} for background tasks and a shared, already started
 * {@link HandlerThread}.
 *
 * Use {@link #submitTask(Runnable)} to queue work; it returns null when the task is rejected.
 */
public final class BackgroundExecutor {

    public static volatile BackgroundExecutor INSTANCE;

    public BlockingQueue<Runnable> queue = null;
    public ThreadPoolExecutor executor = null;
    public HandlerThread handlerThread;

    public BackgroundExecutor() {
        queue = new LinkedBlockingQueue<Runnable>(8);

        // 5 core threads, at most 16, idle threads kept for 30 seconds; workers run at priority 10.
        executor = new ThreadPoolExecutor(5, 16, 30, TimeUnit.SECONDS, queue,
                new PriorityThreadFactory(StringDecoder.decode(""), 10));

        handlerThread = new HandlerThread((StringDecoder.decode("")));
        handlerThread.start();
    }

    public static HandlerThread getHandlerThread() {
        return BackgroundExecutor.getInstance().handlerThread;
    }

    public static BackgroundExecutor getInstance() {
        if (INSTANCE == null) {
            synchronized (BackgroundExecutor.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BackgroundExecutor();
                }
            }
        }
        return INSTANCE;
    }

    public Future<?> submitTask(Runnable task) {
        try {
            return executor.submit(task);
        } catch (RejectedExecutionException ex) {
        }
        return null;
    }
}
