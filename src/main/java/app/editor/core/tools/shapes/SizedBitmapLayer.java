/*
 * Presents an ItemList and a Dimensions object as an ImageSurface. Width comes from the list's
 * width, image height from the list's item count, and getHeight() from the dimensions. Zoom,
 * scale, rotation and point mapping are delegated to the dimensions. Redraw requests go to the
 * Invalidator callback. Bounds checks and fit() use the list-derived width and image height.
 */
package app.editor.core.tools.shapes;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import app.editor.core.items.BitmapItem;
import app.editor.core.items.ItemList;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.viewport.Dimensions;

public final class SizedBitmapLayer implements ImageSurface {

    public final ItemList list;
    /**
     * Passing redraw requests to a callback lets the owner decide what invalidate() repaints.
     */
    public final Invalidator invalidator;

    public Dimensions dims;

    public SizedBitmapLayer(
            final ItemList list,
            final Dimensions dims,
            final Invalidator invalidator) {
        this.list = list;
        this.dims = dims;
        this.invalidator = invalidator;
    }

    @Override
    public ItemList getList() {
        return list;
    }

    @Override
    public int getImageHeight() {
        return getList().count();
    }

    @Override
    public int getWidth() {
        return getList().width();
    }

    @Override
    public int getHeight() {
        return getDims().height;
    }

    @Override
    public void invalidate() {
        invalidator.invalidate();
    }

    @Override
    public boolean intersects(final RectF rect) {
        // Comparisons are strict, so a rectangle that only touches an edge does not count. For
        // example, right == 0 is not an intersection.
        return 0 < rect.right
                && rect.left < getWidth()
                && 0 < rect.bottom
                && rect.top < getImageHeight();
    }

    @Override
    public Dimensions getDims() {
        return dims;
    }

    @Override
    public void fit() {
        // The size must be set before refresh() so the refresh works from the new width and
        // height.
        getDims().setSize(getWidth(), getImageHeight());
        getDims().refresh();
    }

    @Override
    public boolean contains(final PointF point) {
        // The test is half-open: with width 100, x = 0 is inside and x = 100 is outside.
        return point.x < getWidth()
                && point.x >= 0
                && point.y < getImageHeight()
                && point.y >= 0;
    }

    @Override
    public PointF mapPoint(final PointF point) {
        return getDims().transform(point);
    }

    @Override
    public PointF unmapPoint(PointF src) {
        return getDims().unmap(src);
    }

    @Override
    public Bitmap getPreview() {
        // Returns null when the list has no first item or that item has no bitmap. Otherwise it
        // returns an immutable bitmap made from the first item's bitmap.
        Bitmap image = null;
        final BitmapItem i = getList().first();
        if (i != null) {
            final Bitmap bitmap = i.getBitmap();
            if (bitmap != null) {
                image = Bitmap.createBitmap(bitmap);
            }
        }
        return image;
    }

    @Override
    public float getZoom() {
        return getDims().zoom();
    }

    @Override
    public void setScale(final float scale) {
        getDims().setZoom(scale);
    }

    @Override
    public Bitmap getBitmap() {
        return getList().getBitmap();
    }

    @Override
    public int getRotation() {
        return getDims().rotation;
    }

    @Override
    public float getScale() {
        return getDims().scale();
    }

    /**
     * Single-method callback, so a lambda or method reference can supply the redraw.
     */
    public interface Invalidator {
        void invalidate();
    }

}
