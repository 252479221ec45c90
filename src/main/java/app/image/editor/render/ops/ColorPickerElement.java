/*
 * Turns a point into a flood fill on the current item's bitmap. draw reads the pixel at the point
 * as the colour to replace and hands it to a renderer from the locator, together with the paint
 * colour and the threshold. The canvas argument is not used.
 */
package app.image.editor.render.ops;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import app.photo.editor.model.BitmapItem;
import app.photo.editor.model.ItemList;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.ui.image.crop.bounds.Locator;
import app.ui.image.crop.bounds.PathRenderer;

public final class ColorPickerElement implements Renderable {
    public Point position;
    public float threshold;
    public Paint paint;
    public final Locator locator;

    public ColorPickerElement(Locator locator, Point position, Paint paint, float threshold) {
        this.locator = locator;
        this.position = position;
        this.paint = paint;
        this.threshold = threshold;
    }

    public final float getThreshold() {
        return this.threshold;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    @Override
    public void draw(Canvas canvas, ItemList itemList) {
        // With no current item, or no bitmap on it, draw does nothing.
        BitmapItem bitmapItem = itemList.getCurrent();
        if (bitmapItem == null) {
            return;
        }
        Bitmap bitmap = bitmapItem.getBitmap();
        if (bitmap != null) {
            // The point must lie inside the bitmap; Android's getPixel throws
            // IllegalArgumentException otherwise.
            int pixel = bitmap.getPixel(getPosition().x, getPosition().y);
            // A fresh renderer is made for each draw and reset once the fill returns.
            PathRenderer createRenderer = this.locator.createRenderer();
            createRenderer.floodFill(bitmap, getPosition(), getPaint().getColor(), pixel, getThreshold());
            createRenderer.reset();
        }
    }

    public final Point getPosition() {
        return this.position;
    }
}
