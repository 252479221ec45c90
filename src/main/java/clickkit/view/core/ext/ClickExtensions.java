/*
 * Wraps a view's click listener so that a tap coming sooner than the interval after the last
 * accepted one is dropped.
 */
package clickkit.view.core.ext;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;

/** 防连点：两次点击相隔不到 interval 毫秒时，后一次不响应。 */
public final class ClickExtensions {
    public static final long DEFAULT_INTERVAL = 500L;

    private ClickExtensions() {
    }

    public static void onSingleClick(View view, long interval, Function1<? super View, ?> block) {
        long[] lastClick = {0L};
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            // The first tap always passes. With interval 500, taps at 1000 and 1300 ms fire once,
            // and a third tap at 1500 fires again.
            if (lastClick[0] == 0L || now - lastClick[0] >= interval) {
                lastClick[0] = now;
                block.invoke(v);
            }
        });
    }
}
