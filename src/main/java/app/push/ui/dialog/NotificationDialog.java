package app.push.ui.dialog;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

/**
 * The heads-up window of a notification: shows its view; a tap opens the notification's intent,
 * a swipe up dismisses it.
 */
public class NotificationDialog extends BaseNotificationDialog {

    public interface StateDraggingListener {
        void onStateDragging();
    }

    public RemoteViews views;
    public Notification notification;
    public StateDraggingListener stateDraggingListener;
    public float downY;

    public NotificationDialog(Context context, RemoteViews views, Notification notification) {
        super(context);
        this.views = views;
        this.notification = notification;
    }

    public void setStateDraggingListener(StateDraggingListener listener) {
        this.stateDraggingListener = listener;
    }

    @Override
    public View createContentView() {
        FrameLayout frame = new FrameLayout(context);
        if (views != null) {
            frame.addView(views.apply(context, frame));
        }
        frame.setOnTouchListener(new View.OnTouchListener() {
            private boolean dismissing;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getRawY();
                        dismissing = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (!dismissing && downY - event.getRawY() > v.getHeight() / 4f) {
                            dismissing = true;
                            if (stateDraggingListener != null) stateDraggingListener.onStateDragging();
                            dismissAnimated();
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (Math.abs(downY - event.getRawY()) < 10) open();
                        return true;
                    default:
                        return false;
                }
            }
        });
        return frame;
    }

    public void open() {
        PendingIntent intent = notification == null ? null : notification.contentIntent;
        if (intent != null) {
            try {
                intent.send();
            } catch (PendingIntent.CanceledException ignored) {
            }
        }
        dismissImmediately();
    }

    /** Lets go of the views once the window is gone. */
    public void release() {
        views = null;
        notification = null;
        contentView = null;
    }
}
