/*
 * Draws a five-pointed star across the given area with a copy of the caller's paint, as one closed
 * path of ten points laid out from the area's origin and then shifted to its corner.
 */
package drawing.app.editor.tools.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class StarDrawer implements ShapeDrawer {
    public final Path path = new Path();
    public final Paint paint = new Paint();

    @Override
    public void draw(Canvas canvas, RectF area, Paint paint) {
        this.paint.set(paint);
        float midX = area.width() / 2;
        float midY = area.height() / 2;
        float height = area.height();
        float width = area.width();
        path.reset();
        path.moveTo(midX, 0f);
        // Outer tips alternate with inner corners; for an 80×80 area the tips are (40,0), (80,30),
        // (70,80), (10,80) and (0,30), and the lowest inner corner is (40,60).
        path.lineTo(midX + width / 8, midY - height / 8);
        path.lineTo(width, midY - height / 8);
        path.lineTo(midX + width * 1.8f / 8, midY + height / 8);
        path.lineTo(midX + width * 3 / 8, height);
        path.lineTo(midX, midY + height * 2 / 8);
        path.lineTo(midX - width * 3 / 8, height);
        path.lineTo(midX - width * 1.8f / 8, midY + height / 8);
        path.lineTo(0f, midY - height / 8);
        path.lineTo(midX - width / 8, midY - height / 8);
        path.lineTo(midX, 0f);
        path.close();
        path.offset(area.left, area.top);
        canvas.drawPath(path, this.paint);
    }
}
