/*
 * Detects the soft keyboard opening or closing by watching the visible height of an activity's
 * window. The constructor hooks a layout listener onto the decor view. Each layout pass compares
 * the visible frame height with the last recorded one and reports large drops or rises to the
 * listener, which is set afterwards through setListener or attach.
 */
package app.client.core.main.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher
{
    public View decorView;
    /**
     * Visible frame height in px at the last counted change; it stays 0 until the first layout
     * pass sets the baseline.
     */
    public int lastHeight;

    public KeyboardListener listener;
    public KeyboardHeightWatcher(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        int height = r.height();
                        System.out.println(height + "");
                        if (lastHeight == 0) {
                            lastHeight = height;
                            return;
                        }
                        if (lastHeight == height) return;
                        // Only a change of more than 200 px counts as the keyboard opening or closing
                        if (lastHeight - height > 200) {
                            if (listener != null) {
                                // Example: a drop from 1920 to 1200 reports 720, while a change of
                                // 150 leaves lastHeight unchanged, so small steps are measured
                                // against the older baseline.
                                listener.onKeyboardShown(lastHeight - height);
                            }
                            lastHeight = height;
                        } else if (height - lastHeight > 200) {
                            if (listener != null) {
                                listener.onKeyboardHidden(height - lastHeight);
                            }
                            lastHeight = height;
                        }
                    }
                }
        );
    }

    public final void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps no reference to the watcher; the view tree observer holds it while the layout listener
     * stays registered.
     */
    public static void attach(Activity activity, KeyboardListener listener) {
        new KeyboardHeightWatcher(activity).setListener(listener);
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }
}
