package app.image.editor.render.ops;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.image.editor.render.RenderElement;
import app.image.editor.layers.ItemList;

public final class DrawPoints implements RenderElement {
    public final float[] points;
    public final Paint paint;

    public DrawPoints(float[] points, Paint paint) {
        this.points = points;
        this.paint = paint;
    }

    public final float[] getPoints() {
        return points;
    }

    public final Paint getPaint() {
        return paint;
    }

    @Override
    public void draw(Canvas canvas, ItemList itemList) {
        canvas.drawPoints(getPoints(), getPaint());
    }
}
