/*
 * Adapts the main activity's document, drawing surface and ScreenSize to the ImageSurface
 * interface that tools work against. Size and bitmap queries go to the activity's ItemList, point
 * mapping and zoom go to the shared ScreenSize, and each change to the view ends in a redraw of
 * the activity's drawing surface.
 */
package app.paint.editor.ui.listener;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.test.espresso.idling.CountingIdlingResource;

import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.ui.Bounds;
import app.feature.account.MainActivity;
import app.paint.editor.ui.ScreenSize;
import app.photo.editor.model.BitmapItem;
import app.photo.editor.model.ItemList;

/**
 * The drawing as the tools see it: the layers of the editor's document, their size, and the
 * mapping between the surface and the drawing.
 */
public class DefaultTouchListener implements ImageSurface {
    public final MainActivity activity;
    public final CountingIdlingResource idlingResource;

    public DefaultTouchListener(MainActivity activity, CountingIdlingResource idlingResource) {
        this.activity = activity;
        this.idlingResource = idlingResource;
    }

    @Override
    public EditSession getEditor() {
        // Casts the activity's tool options to EditSession; if that object does not implement it,
        // the cast throws ClassCastException.
        return (EditSession) activity.toolOptions;
    }

    @Override
    public Bitmap getBitmap() {
        // Returns the current layer's bitmap, or null when no layer is current.
        BitmapItem layer = getItemList().getCurrent();
        return layer == null ? null : layer.getBitmap();
    }

    @Override
    public Bitmap getPreview() {
        return getItemList().flatten();
    }

    @Override
    public int getImageWidth() {
        return getItemList().getWidth();
    }

    @Override
    public int getImageHeight() {
        return getItemList().getHeight();
    }

    @Override
    public int getImageRotation() {
        // Reports no rotation for the drawing.
        return 0;
    }

    @Override
    public float getZoom() {
        return activity.screenSize.scale;
    }

    @Override
    public PointF mapPoint(PointF point) {
        // Drawing point to surface point; unmapPoint below is its inverse.
        return activity.screenSize.toSurfacePoint(point);
    }

    @Override
    public PointF unmapPoint(PointF point) {
        return activity.screenSize.toCanvasPoint(point.x, point.y);
    }

    @Override
    public boolean contains(PointF point) {
        // Right and bottom edges are exclusive, so for a drawing 100 wide, x = 99.5 is inside and
        // x = 100 is not.
        return point.x >= 0 && point.y >= 0 && point.x < getImageWidth() && point.y < getImageHeight();
    }

    @Override
    public boolean intersects(RectF rect) {
        return RectF.intersects(rect, new RectF(0, 0, getImageWidth(), getImageHeight()));
    }

    @Override
    public float getScale() {
        return activity.screenSize.scale;
    }

    @Override
    public void setScale(float scale) {
        // Writes the scale without changing translateX or translateY, and the next fit call
        // replaces it.
        activity.screenSize.scale = scale;
        invalidate();
    }

    @Override
    public ItemList getItemList() {
        return activity.document;
    }

    @Override
    public void invalidate() {
        activity.drawingSurface.refreshDrawingSurface();
    }

    @Override
    public void fit() {
        activity.screenSize.fit();
        invalidate();
    }

    @Override
    public Bounds getBounds() {
        ScreenSize size = activity.screenSize;
        // Passes half the surface size and the offset, each divided by the scale so they are in
        // drawing units; a 500x500 surface with scale 0.5, translateX 0 and translateY 125 gives
        // 500, 0, 500, 250 and 0.5.
        return new Bounds(size.surfaceWidth / 2f / size.scale, size.translateX / size.scale,
                size.surfaceHeight / 2f / size.scale, size.translateY / size.scale, size.scale);
    }
}
