/*
 * Draws a single point at the stored coordinates with the stored paint. The paint's stroke width
 * and cap decide the point's size and shape, and the item list is not used.
 */
package app.image.editor.render.ops;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.photo.editor.model.ItemList;

public final class DrawPoint implements Renderable {

    public Paint paint;

    public PointF point;

    public DrawPoint(Paint paint, PointF point) {
        this.paint = paint;
        this.point = point;
    }

    public final PointF getPoint() {
        return point;
    }

    public final Paint getPaint() {
        return paint;
    }

    @Override
    public void draw(Canvas canvas, ItemList itemList) {
        canvas.drawPoint(getPoint().x, getPoint().y, getPaint());
    }
}
