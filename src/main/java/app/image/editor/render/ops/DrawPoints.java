/*
 * Draws a batch of points with one paint from an array of x,y pairs, so {0,0, 10,5} draws two
 * points. The array is kept by reference, so later changes to it show up in later draws.
 */
package app.image.editor.render.ops;

import android.graphics.Canvas;
import android.graphics.Paint;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.photo.editor.model.ItemList;

public final class DrawPoints implements Renderable {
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
