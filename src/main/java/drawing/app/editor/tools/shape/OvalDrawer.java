/*
 * Draws an oval inscribed in the given area with the caller's paint.
 */
package drawing.app.editor.tools.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class OvalDrawer implements ShapeDrawer {
    @Override
    public void draw(Canvas canvas, RectF area, Paint paint) {
        canvas.drawOval(area, paint);
    }
}
