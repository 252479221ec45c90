/*
 * Rotates every layer a quarter turn. Each item gets a new bitmap made through the rotation
 * matrix, and then the ItemList's width and height are swapped. The canvas passed to draw is not
 * used.
 */
package app.image.editor.render.ops;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ListIterator;

import app.photo.editor.model.BitmapItem;
import app.photo.editor.model.ItemList;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;

/**
 * Turns every layer 90 degrees left or right and swaps the canvas's width and height.
 */
public final class ModeEnum implements Renderable {
    public enum Mode {
        ROTATE_LEFT,
        ROTATE_RIGHT
    }

    public final Mode mode;

    public ModeEnum(Mode mode) {
        this.mode = mode;
    }

    public final Mode getKind() {
        return mode;
    }

    @Override
    public void draw(Canvas canvas, ItemList itemList) {
        // These are read before the loop, because the last two lines swap them.
        int width = itemList.getWidth();
        int height = itemList.getHeight();
        Matrix matrix = new Matrix();
        if (mode == Mode.ROTATE_LEFT) {
            matrix.postRotate(-90f);
        } else {
            matrix.postRotate(90f);
        }
        ListIterator<BitmapItem> iterator = itemList.listIterator(0);
        while (iterator.hasNext()) {
            BitmapItem item = iterator.next();
            Bitmap bitmap = item.getBitmap();
            // createBitmap with a matrix shifts the result so it starts at the origin; a 200x100
            // layer comes back as 100x200.
            item.setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
        itemList.setWidth(height);
        itemList.setHeight(width);
    }
}
