package app.image.editor.render.ops;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import app.image.editor.render.RenderElement;
import app.image.editor.layers.ItemList;

public final class DrawPoint implements RenderElement {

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
