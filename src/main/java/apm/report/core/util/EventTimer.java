package apm.report.core.util;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Marks the start of a page or source and tells the time elapsed since.
 */
public final class EventTimer {
    public static final Map<String, Long> marks = new ConcurrentHashMap<>();

    public static void mark(String name) {
        if (name != null) marks.put(name, SystemClock.elapsedRealtime());
    }

    /** Milliseconds since the mark, or -1 if there is none. */
    public static long getElapsed(String name) {
        Long start = name == null ? null : marks.remove(name);
        return start == null ? -1 : SystemClock.elapsedRealtime() - start;
    }
}
