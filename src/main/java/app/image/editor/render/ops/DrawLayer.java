/*
 * Has a ShapeDrawer draw a shape at (x, y), rotated by rotation degrees about that point, using
 * the given bounds and paint. The bounds are in local coordinates after the translate and rotate,
 * so bounds centred on (0,0) turn about their own centre.
 */
package app.image.editor.render.ops;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import drawing.app.editor.tools.shape.ShapeDrawer;
import app.photo.editor.model.ItemList;

public final class DrawLayer implements Renderable {
    public ShapeDrawer drawer;
    public int x;
    public int y;
    public RectF bounds;
    public float rotation;
    public Paint paint;

    public DrawLayer(ShapeDrawer drawer, int x, int y,
              RectF bounds, float rotation, Paint paint) {
        this.drawer = drawer;
        this.x = x;
        this.y = y;
        this.bounds = bounds;
        this.rotation = rotation;
        this.paint = paint;
    }

    public final ShapeDrawer getDrawer() {
        return drawer;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final RectF getBounds() {
        return bounds;
    }

    public final float getRotation() {
        return rotation;
    }

    public final Paint getPaint() {
        return paint;
    }

    @Override
    public void draw(Canvas canvas, ItemList itemList) {
        // Save and restore undo the translate and rotate, so the ops that follow see the canvas
        // unchanged.
        canvas.save();
        canvas.translate(getX(), getY());
        canvas.rotate(getRotation());
        getDrawer().draw(canvas, getBounds(), getPaint());
        canvas.restore();
    }
}
