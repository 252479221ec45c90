/*
 * Converts a PointF to an integer Point by truncating toward zero, so (-1.7, 2.9) becomes (-1, 2).
 */
package app.ui.image.crop.bounds;

import android.graphics.Point;
import android.graphics.PointF;

public final class PointConverter {
    public static final Point toPoint(PointF point) {
        return new Point((int) point.x, (int) point.y);
    }
}
