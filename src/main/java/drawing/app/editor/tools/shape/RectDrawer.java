/*
 * Fills or strokes the given area as a rectangle with the caller's paint.
 */
package drawing.app.editor.tools.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class RectDrawer implements ShapeDrawer {
    @Override
    public void draw(Canvas canvas, RectF area, Paint paint) {
        canvas.drawRect(area, paint);
    }
}
