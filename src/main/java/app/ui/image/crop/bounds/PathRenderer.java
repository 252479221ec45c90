/*
 * Declares a flood fill over a bitmap from a centre point, with raw width, height and an epsilon,
 * plus reset.
 */
package app.ui.image.crop.bounds;

import android.graphics.Bitmap;
import android.graphics.Point;

public interface PathRenderer {
    void floodFill(Bitmap originalBitmap, Point rawCenter, int rawWidth, int rawHeight, float epsilon);
    void reset();
}
