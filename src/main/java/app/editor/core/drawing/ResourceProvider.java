package app.editor.core.drawing;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/**
 * The app resources a tool reads: sizes, orientation, display metrics, fonts, colours, drawables,
 * and toasts.
 */
public interface ResourceProvider {

    int getEdgeWidth();

    Orientation getOrientation();

    DisplayMetrics getDisplayMetrics();

    Typeface getTypeface(int id);

    void showToast(int messageResId, ToastDuration length);

    void showShortToast(int messageResId);

    int getColor(int id);

    Drawable getDrawable(int resId);

    enum Orientation {
        PORTRAIT,
        LANDSCAPE
    }

    enum ToastDuration {
        SHORT,
        LONG
    }
}
