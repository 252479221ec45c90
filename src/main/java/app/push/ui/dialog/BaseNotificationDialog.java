package app.push.ui.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * A small window at the top of the screen, over the app, that shows one view.
 */
public abstract class BaseNotificationDialog {

    public interface OnDismissListener {
        void onDismiss();
    }

    public final Context context;
    public final WindowManager windowManager;
    public View contentView;
    public OnDismissListener onDismissListener;
    public boolean showing;

    public BaseNotificationDialog(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public abstract View createContentView();

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    public WindowManager.LayoutParams layoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        return params;
    }

    public void display() {
        if (showing) return;
        contentView = createContentView();
        windowManager.addView(contentView, layoutParams());
        showing = true;
    }

    public void dismissImmediately() {
        if (!showing) return;
        showing = false;
        windowManager.removeViewImmediate(contentView);
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    /** Slides the window up, then removes it. */
    public void dismissAnimated() {
        if (!showing || contentView == null) return;
        contentView.animate().translationY(-contentView.getHeight()).setDuration(200)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        dismissImmediately();
                    }
                }).start();
    }
}
