/*
 * Draws a heart filling the given area with a copy of the caller's paint, from two cubic curves
 * joining the bottom middle to a cusp near the top.
 */
package drawing.app.editor.tools.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class HeartDrawer implements ShapeDrawer {
    public final Path path = new Path();
    public final Paint paint = new Paint();

    @Override
    public void draw(Canvas canvas, RectF area, Paint paint) {
        this.paint.set(paint);
        float midX = area.width() / 2;
        float height = area.height();
        float width = area.width();
        path.reset();
        path.moveTo(midX, height);
        // For an 80×80 area the cusp is at (40, 15) and the left curve's controls at (-16, 45) and
        // (8, -15), outside the area, which rounds the lobes.
        float lowerY = 4.5f * height / 8f;
        float upperY = -1.5f * height / 8f;
        path.cubicTo(
                width * -0.2f, lowerY,
                0.8f * width / 8f, upperY,
                midX, -upperY
        );
        path.cubicTo(
                7.2f * width / 8f, upperY,
                width * 1.2f, lowerY,
                midX, height
        );
        path.close();
        path.offset(area.left, area.top);
        canvas.drawPath(path, this.paint);
    }
}
