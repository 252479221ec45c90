/*
 * Captures SystemClock.uptimeMillis once, at construction; this clock stops during deep sleep.
 */
package ui.screen.state;

import android.os.SystemClock;

/**
 * 页面创建时刻
 */
public final class ScreenState {
    public final long createdAt = SystemClock.uptimeMillis();
}
