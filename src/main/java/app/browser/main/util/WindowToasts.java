/*
 * Small window and UI helpers that toggle the fullscreen flag on a Window and show short toasts
 * without letting failures escape.
 */
package app.browser.main.util;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class WindowToasts {

    public static void setFullscreen(Window window, boolean isFullscreen) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        if (!isFullscreen) {
            // Only the fullscreen bit changes; the other flags are kept, and setAttributes below
            // applies the change.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        window.setAttributes(attrs);
    }

    public static void showToast(Context context, CharSequence content) {
        try {
            // Any exception is swallowed, such as when this is called from a thread without a
            // Looper.
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

}
