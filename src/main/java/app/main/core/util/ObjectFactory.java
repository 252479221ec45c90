/*
 * Centralizes creation of graphics objects: fresh copies of points, paints, rectangles and
 * serializable paths, plus new Point, Bitmap and Canvas instances; bitmap, path and canvas
 * creation are non-final, so a subclass can replace them.
 */
package app.main.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerializablePath;

public class ObjectFactory {

    public final PointF copyPointF(PointF pointF) {
        // Copies only x and y into a new PointF, so later changes to either object leave the other
        // unchanged.
        return new PointF(pointF.x, pointF.y);
    }

    public final Paint copyPaint(Paint paint) {
        return new Paint(paint);
    }

    public final Point newPoint(int x, int y) {
        return new Point(x, y);
    }

    public Bitmap newBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public SerializablePath copyOf(SerializablePath path) {
        return new SerializablePath(path);
    }

    public final RectF copyRect(RectF rectF) {
        return new RectF(rectF);
    }

    public Canvas newCanvas() {
        return new Canvas();
    }

}
