package app.editor.core.tools.shapes;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.editor.core.Drawables;
import app.editor.core.drawing.ResourceProvider;
import app.document.core.ui.ToastHelper;

/**
 * Android-backed implementation of {@link ResourceProvider}.
 * <p>
 * Delegates to the standard Android resource system via {@link Context}.
 * </p>
 */
public final class ContextResources implements ResourceProvider {

    public final Context context;
    public final int edgeWidth;
    public final DisplayMetrics displayMetrics;

    public ContextResources(Context android) {
        this.context = android;
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), Drawables.tilePattern);
        new BitmapShader(
                bmp,
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
        );
        ContextResources res = this;
        edgeWidth = (int) (res.context.getResources().getDisplayMetrics().widthPixels * 0.1f);
        displayMetrics = res.context.getResources().getDisplayMetrics();
    }

    /**
     * Returns the width (in pixels) of the edge region, a tenth of the screen width.
     */
    @Override
    public int getEdgeWidth() {
        return edgeWidth;
    }

    /**
     * Returns the current device orientation based on the active [Configuration.orientation].
     */
    @Override
    public Orientation getOrientation() {
        int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Orientation.LANDSCAPE
                : Orientation.PORTRAIT;
    }

    /**
     * Returns current DisplayMetrics for units conversion and layout calculations.
     */
    @Override
    public DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    /**
     * Loads a {@link Typeface} by its resource id.
     */
    @Override
    public Typeface getTypeface(int id) {
        return ResourcesCompat.getFont(this.context, id);
    }

    /**
     * Shows a toast with the given localized resource id message.
     */
    @Override
    public void showToast(int messageResId, ToastDuration length) {
        int duration = length == ToastDuration.SHORT
                ? Toast.LENGTH_SHORT
                : Toast.LENGTH_LONG;
        ToastHelper instance = ToastHelper.INSTANCE;
        ToastHelper.showResource(context, messageResId, duration).show();
    }

    /**
     * Shows a short toast with the given localized resource id message.
     */
    @Override
    public void showShortToast(int messageResId) {
        showToast(messageResId, ToastDuration.SHORT);
    }

    /**
     * Loads a color by its resource id.
     */
    @Override
    public int getColor(int id) {
        return ContextCompat.getColor(this.context, id);
    }

    /**
     * Loads a [Drawable] by its [resId].
     */
    @Override
    public Drawable getDrawable(int resId) {
        return AppCompatResources.getDrawable(this.context, resId);
    }
}
