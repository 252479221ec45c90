/*
 * Wraps Android constructors for bitmaps, paints, points, rects and paths in instance methods, so
 * each call returns a new object.
 */
package app.drawing.engine.copy;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerializablePath;

/**
 * Makes the bitmaps of new layers and copies of the values that render elements keep.
 */
public class Copier {

    /**
     * Throws IllegalArgumentException when width or height is zero or less.
     */
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public Paint copyPaint(Paint paint) {
        return new Paint(paint);
    }

    public PointF copyPointF(PointF point) {
        // Copies only x and y; a null point throws NullPointerException.
        return new PointF(point.x, point.y);
    }

    public Point newPoint(int x, int y) {
        return new Point(x, y);
    }

    public RectF copyRect(RectF rect) {
        return new RectF(rect);
    }

    public SerializablePath copyOf(SerializablePath path) {
        return new SerializablePath(path);
    }
}
