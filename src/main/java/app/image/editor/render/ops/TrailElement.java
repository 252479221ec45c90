/*
 * Stamps a bitmap at each point of a trail, shrinking it and lowering its alpha from one point to
 * the next. Every stamp is drawn from the previous stamp's filtered bitmap, so the alpha factors
 * multiply along the trail. The held bitmap is only copied and stays unchanged.
 */
package app.image.editor.render.ops;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import app.photo.editor.model.ItemList;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;

import java.util.List;

public final class TrailElement implements Renderable {
    public Bitmap bitmap;
    public float startSize;
    public float endSize;
    public List<PointF> points;
    public float fade;

    /**
     * The parameters are, in order, the fade (f), the start size (f2) and the end size (f3).
     */
    public TrailElement(Bitmap bitmap, List<PointF> list, float f, float f2, float f3) {
        this.bitmap = bitmap;
        this.points = list;
        this.fade = f;
        this.startSize = f2;
        this.endSize = f3;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final float getStartSize() {
        return this.startSize;
    }

    public final float getEndSize() {
        return this.endSize;
    }

    public final List<PointF> getPoints() {
        return this.points;
    }

    public final float getFade() {
        return this.fade;
    }

    @Override
    public void draw(Canvas canvas, ItemList list) {
        // Size step per point. With start 50, end 10 and 4 points the step is 10 and the stamps
        // are 50, 40, 30 and 20, so the end size itself is never reached. With no points nothing
        // is drawn.
        float size = (this.startSize - this.endSize) / this.points.size();
        float size2 = this.startSize;
        float f = this.fade;
        ColorMatrix colorMatrix = new ColorMatrix();
        Paint paint = new Paint();
        Bitmap copy = this.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // Each point gets a smaller and more transparent copy of the previous stamp
        for (PointF pointF : this.points) {
            // Scales only alpha, by f. With f = 0.9 the first stamp keeps 0.9 of the alpha and the
            // second 0.9 × 0.896. Once f reaches zero, that stamp and all later ones built from it
            // are transparent.
            colorMatrix.setScale(1.0f, 1.0f, 1.0f, f);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // Each intermediate bitmap is startSize pixels square, truncated to int. The previous
            // copy is drawn unscaled at its top-left, so source pixels beyond that square are
            // dropped.
            Bitmap createBitmap = Bitmap.createBitmap((int) getStartSize(), (int) getStartSize(), Bitmap.Config.ARGB_8888);
            new Canvas(createBitmap).drawBitmap(copy, 0.0f, 0.0f, paint);
            // The previous copy is recycled once it has been drawn into the new one. The first
            // pass recycles the copy made above, not the held bitmap.
            copy.recycle();
            RectF rectF = new RectF((-size2) / 2.0f, (-size2) / 2.0f, size2 / 2.0f, size2 / 2.0f);
            canvas.save();
            canvas.translate(pointF.x, pointF.y);
            canvas.drawBitmap(createBitmap, null, rectF, new Paint(4));
            canvas.restore();
            size2 -= size;
            f -= 0.004f;
            copy = createBitmap;
        }
    }
}
