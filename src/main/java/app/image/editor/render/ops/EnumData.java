/*
 * Mirrors every layer of an ItemList in place, and the canvas passed to draw is not used. One
 * matrix is built from the Kind. Each layer bitmap is then copied, cleared, and redrawn from the
 * copy through that matrix.
 */
package app.image.editor.render.ops;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ListIterator;

import app.photo.editor.model.BitmapItem;
import app.photo.editor.model.ItemList;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;

/**
 * Flips every layer horizontally or vertically.
 */
public final class EnumData implements Renderable {
    public enum Kind {
        FLIP_HORIZONTAL,
        FLIP_VERTICAL
    }

    public final Kind kind;

    public EnumData(Kind kind) {
        this.kind = kind;
    }

    public final Kind getKind() {
        return kind;
    }

    @Override
    public void draw(Canvas canvas, ItemList itemList) {
        Matrix matrix = new Matrix();
        if (kind == Kind.FLIP_HORIZONTAL) {
            matrix.setScale(-1f, 1f);
            // Scaling by -1 sends x into [-width, 0], and adding the width brings it back; for
            // example, with width 100, x 10 becomes -10 and then 90.
            matrix.postTranslate(itemList.getWidth(), 0f);
        } else {
            matrix.setScale(1f, -1f);
            matrix.postTranslate(0f, itemList.getHeight());
        }
        ListIterator<BitmapItem> iterator = itemList.listIterator(0);
        while (iterator.hasNext()) {
            Bitmap bitmap = iterator.next().getBitmap();
            // The copy serves as the source, because the bitmap itself is erased on the next line.
            Bitmap copy = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
            bitmap.eraseColor(Color.TRANSPARENT);
            new Canvas(bitmap).drawBitmap(copy, matrix, new Paint());
        }
    }
}
