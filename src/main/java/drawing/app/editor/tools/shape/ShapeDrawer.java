/*
 * Contract for drawing one shape into a canvas rectangle with a paint.
 */
package drawing.app.editor.tools.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface ShapeDrawer {
    void draw(Canvas canvas, RectF area, Paint paint);
}
