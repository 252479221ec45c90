/*
 * Turns a position inside a width by height area into a Point.
 */
package app.editor.core.drawing.support;

import android.graphics.Point;

public interface PointLocator {
    Point locate(float x, float y, int width, int height);
}
