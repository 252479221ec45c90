/*
 * Erases a rectangle centred on origin and rotated by rotation degrees about that centre. It draws
 * with the CLEAR transfer mode, so the covered pixels become fully transparent.
 */
package app.image.editor.render.ops;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.photo.editor.model.ItemList;

/**
 * 在图层上清空指定矩形区域
 */
public final class ClearRect implements Renderable {
    public final Point origin;
    public final float width;
    public final float height;
    public final float rotation;
    public final RectF bounds;
    public final Paint clearPaint;

    public ClearRect(Point origin, float width, float height, float rotation) {
        this.origin = origin;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        // The bounds are centred on (0,0) so the rotation turns the rectangle about its own
        // centre; width 100 and height 40 give -50,-20 to 50,20.
        bounds = new RectF(-this.width / 2, -this.height / 2, this.width / 2, this.height / 2);
        Paint paint = new Paint();
        // CLEAR zeroes destination pixels whatever the paint colour is.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAlpha(0);
        clearPaint = paint;
    }

    public final Point getOrigin() {
        return origin;
    }

    public final float getWidth() {
        return width;
    }

    public final float getHeight() {
        return height;
    }

    public final float getRotation() {
        return rotation;
    }

    @Override
    public void draw(Canvas canvas, ItemList itemList) {
        // Save and restore keep the translate and rotate from leaking into later ops on the same
        // canvas.
        canvas.save();
        canvas.translate(getOrigin().x, getOrigin().y);
        canvas.rotate(getRotation());
        canvas.drawRect(bounds, clearPaint);
        canvas.restore();
    }
}
