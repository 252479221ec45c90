package sdk.core.base.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory that names threads with a configurable name prefix and applies a thread priority to each new thread.
 * Used by {@link BackgroundExecutor} to set the priority of its worker threads.
 */
public class PriorityThreadFactory implements ThreadFactory {
    public final String namePrefix;
    public final int priority;
    public final AtomicInteger threadCount = new AtomicInteger();

    public PriorityThreadFactory(String namePrefix, int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    public static int getPriority(PriorityThreadFactory factory) {
        return factory.priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, namePrefix + "-" + threadCount.getAndIncrement()) {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(PriorityThreadFactory.getPriority(PriorityThreadFactory.this));
                super.run();
            }
        };
    }
}
