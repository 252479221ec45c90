/*
 * Declares what a drawing surface exposes: bitmap, preview, image size, rotation, zoom and scale,
 * point mapping, hit tests, items and bounds; width, height and crop default to the image size.
 */
package app.editor.core.drawing;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import app.photo.editor.model.ItemList;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.ui.Bounds;

public interface ImageSurface {
    EditSession getEditor();

    Bitmap getBitmap();

    Bitmap getPreview();

    int getImageWidth();

    int getImageHeight();

    int getImageRotation();

    float getZoom();

    PointF mapPoint(PointF point);

    PointF unmapPoint(PointF point);

    boolean contains(PointF point);

    boolean intersects(RectF rect);

    float getScale();

    void setScale(float scale);

    ItemList getItemList();

    void invalidate();

    void fit();

    Bounds getBounds();

    default int getWidth() {
        return getImageWidth();
    }

    default int getHeight() {
        return getImageHeight();
    }

    /** Where the drawing lies, in drawing pixels. */
    default SurfaceRect getCropRect() {
        // Covers the whole image from the origin, so an 800 by 600 image gives a crop starting at
        // 0,0 and spanning 800 by 600.
        return new SurfaceRect(0f, 0f, getImageWidth(), getImageHeight());
    }
}
