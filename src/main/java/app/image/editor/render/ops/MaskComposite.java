/*
 * Replaces the current layer with the base image, showing it only where the mask has alpha. It
 * clears the current bitmap, draws the mask stretched to the base's size, and then draws the base
 * with SRC_IN.
 */
package app.image.editor.render.ops;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.photo.editor.model.BitmapItem;
import app.photo.editor.model.ItemList;

public final class MaskComposite implements Renderable {
    public Bitmap mask;
    public Bitmap base;

    public MaskComposite(Bitmap base, Bitmap mask) {
        // Both bitmaps are copied here, so later changes to the caller's bitmaps do not affect
        // this op.
        this.base = base.copy(base.getConfig(), true);
        this.mask = mask.copy(mask.getConfig(), true);
    }

    public final Bitmap getMask() {
        return mask;
    }

    public final Bitmap getBase() {
        return base;
    }

    @Override
    public void draw(Canvas canvas, ItemList itemList) {
        // 先清空首图层并绘制蒙版，然后以 SRC_IN 方式将图片绘制到蒙版上
        if (base == null) return;

        // The mask and the base are both drawn into this rectangle, so a mask of a different size
        // is stretched to fit the base.
        final Rect rect = new Rect(0, 0, base.getWidth(), base.getHeight());

        BitmapItem first = itemList.getCurrent();
        if (first != null) {
            Bitmap first1 = first.getBitmap();
            if (first1 != null) {
                // SRC_IN keeps source pixels only where the destination already has alpha. When
                // the canvas targets the current bitmap, as OpList arranges, leftover content
                // would otherwise act as mask.
                first1.eraseColor(Color.TRANSPARENT);
            }
        }

        final Paint paint = new Paint();

        canvas.save();


        Bitmap m = getMask();
        if (m != null) {
            canvas.drawBitmap(m, null, rect, null);
        }


        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        Bitmap b = getBase();
        if (b != null) {
            canvas.drawBitmap(b, null, rect, paint);
        }

        canvas.restore();
    }
}
