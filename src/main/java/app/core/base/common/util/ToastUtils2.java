/*
 * Shows short toasts from any thread and drops a repeat of the same text within one second, using
 * static fields for the last time and text that all callers share.
 */
package app.core.base.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.base.ui.bar.holder.BarHolder;
import com.blankj.utilcode.util.ThreadUtils;

public class ToastUtils2 {

    /**
     * Written only by isShowingTooFrequently once a second has passed, so repeated calls inside
     * that second keep the earlier time.
     */
    public static long lastShowTime;
    public static String lastText;

    public static void show2(final Context context, final String text) {
        // 一秒内不重复显示相同文本
        if (isShowingTooFrequently() && TextUtils.equals(text, lastText)) {

            return;
        }
        // Prefers the context held by BarHolder and falls back to the caller's application
        // context.
        Context ctx = BarHolder.getInstance().getContext();
        if (ctx == null) {
            ctx = context.getApplicationContext();
        }
        if (ThreadUtils.isMainThread()) {
            Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
            lastText = text;
        } else {

            // Off the main thread, the toast is posted to the UI thread and lastText is set there
            // once the toast is shown.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Context ctx = BarHolder.getInstance().getContext();
                    if (ctx == null) {
                        ctx = context.getApplicationContext();
                    }
                    Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
                    setLastText(text);
                }
            });
        }
    }

    public static String setLastText(String text) {
        lastText = text;
        return text;
    }

    public static boolean isShowingTooFrequently() {
        long currentTime = System.currentTimeMillis();

        // A call at 5000 ms records 5000. A call at 5700 returns true and keeps 5000, and a call
        // at 6100 records 6100.
        if (currentTime - lastShowTime < 1000) {
            return true;
        }
        lastShowTime = currentTime;
        return false;
    }

}
