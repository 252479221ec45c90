/*
 * Stamps a patch of the image along a stroke, shrinking and fading it toward the older points, and
 * records the result as a trail element. beginStroke copies a square of the preview centred on the
 * start point into stamp, and drops the stroke if that square is empty. addSmoothPoint adds a
 * point every 3 pixels while lowering scale, and stops accepting input once scale falls below 0.8.
 * endStroke writes the stamp and points to the writer, updates stepCount and releases the stamp.
 * draw renders the current points newest first, each frame built from the previous one.
 */
package app.editor.core.tools.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import app.editor.core.drawing.PaintStyle;
import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.views.ExtendedPaintTarget;
import kotlin.collections.CollectionsKt;

public final class StampBrushTool extends ToolBase {

    /**
     * Holds the points of the current stroke only; endStroke and onReset empty it.
     */
    public final List<PointF> points;
    /**
     * draw shrinks frames from size toward this value, so on a first stroke the oldest frame ends
     * near it; setSpacing sets it as a percentage of size.
     */
    public float spacing;
    /**
     * Field initialisers run in order, so this reads opacity before it is set and starts at 0; the
     * constructor's setBrushSize call gives it a real value.
     */
    public float scale = this.opacity;
    public float size;
    public float opacity;
    public Bitmap stamp;
    /**
     * -1 means no stroke has finished yet; after that it holds a running average of point counts,
     * which draw uses to size its taper.
     */
    public int stepCount = -1;
    /**
     * Moving cursor for interpolation, which addSmoothPoint advances in place to the last
     * generated point.
     */
    public PointF lastPoint;
    public final PaintStyle model;

    public StampBrushTool(
            ExtendedPaintTarget pad,
            ToolContext board,
            EditSession localBoard,
            PaintStyle model,
            app.editor.core.drawing.ImageSurface surface,
            support.async.core.tasks.TaskRunner opts,
            mitetro.tt8e8tzm.ezdes7.render.ElementWriter writer) {
        super(board, localBoard, model, surface, opts, writer);
        this.model = model;
        size = model.getStrokeWidth();
        points = new ArrayList();

        pad.setSetter(new app.editor.core.drawing.support.ElementStyleSetter(this));
        pad.setState(new app.editor.core.drawing.support.PaintSnapshot(
                model, getKind()));
        pad.setPaint(model.getStrokePaint());
        pad.setStrokeCap(model.getStrokeCap());
        pad.setExtendedCallback(new ExtendedPaintTarget.Callback() {
            @Override
            public void onValue(int index) {
                setSpacing(index);
            }

            @Override
            public void onExtendedIndex(int index) {
                setBrushSize(index);
            }
        });

        setBrushSize(50);
        setSpacing(50);
    }

    // True if the stamp has any non-zero pixel.
    public final boolean hasPixels() {
        // Pixels are tested column by column, and the scan stops at the first non-zero value; a
        // null stamp or a zero width counts as empty.
        Bitmap bitmap = stamp;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            if (width <= 0) {
                return false;
            }
            int x = 0;
            do {
                int xInt = x;
                x = xInt + 1;
                int height = bitmap.getHeight();
                if (height > 0) {
                    int y = 0;
                    do {
                        int yInt = y;
                        y = yInt + 1;
                        if (bitmap.getPixel(xInt, yInt) != 0) {
                            return true;
                        }
                        if (y >= height) {
                            break;
                        }
                    } while (true);
                }
                if (x >= width) {
                    return false;
                }
            } while (true);
        }
        return false;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size in which only pixels inside the circle keep
     * the source. The centre uses integer halves, and the radius is the smaller of the width and
     * half the height; e.g. a 40 by 40 stamp gets centre 20,20 and radius 20.
     */
    public final Bitmap clipToCircle(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Path path = new Path();
        float centerX = width / 2;
        int centerY = height / 2;
        float radius = Math.min(width, centerY);
        path.addCircle(centerX, (float) centerY, radius, Path.Direction.CCW);

        Canvas canvas = new Canvas(result);
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, 0f, 0f, null);

        return result;
    }

    public final void setScale(float f) {
        this.scale = f;
    }

    /**
     * Spacing is a percentage of the current size: size 40 and step 50 give 20.
     */
    public final void setSpacing(int step) {
        spacing = (size / (float) 100) * (float) step;
    }

    /**
     * Maps a slider step to a starting opacity, from 0.85 at step 0 to about 1.0 at step 100; step
     * 50 gives 0.925, and scale restarts from that value.
     */
    public final void setBrushSize(int step) {
        float p = step * 0.0014999998f;
        opacity = p + 0.85f;
        scale = opacity;
    }

    @Override
    public PointF mapPoint(PointF p) {
        return p;
    }

    @Override
    public boolean beginStroke(PointF p) {
        if (p == null) {
            return false;
        }
        // When the model width has changed, spacing keeps its ratio to size; e.g. spacing 20 at
        // size 40 becomes 30 at size 60.
        if (size != model.getStrokeWidth()) {
            float ratio = spacing / size;
            spacing = (size = model.getStrokeWidth()) * ratio;
        }

        Bitmap src = surface.getPreview();
        float dim = size;
        // Size must be at least 1 pixel, because Android's createBitmap rejects zero dimensions.
        Bitmap bitmap = Bitmap.createBitmap((int) dim, (int) dim, Bitmap.Config.ARGB_8888);
        stamp = bitmap;
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            // The translation puts the start point at the centre of the stamp, so the stamp holds
            // the square of preview around it. The rotation by zero leaves it unchanged.
            canvas.translate((-p.x) + (getSize() / 2.0f), (-p.y) + (getSize() / 2.0f));
            canvas.rotate(-0.0f, p.x, p.y);
            if (src != null) {
                canvas.drawBitmap(src, 0f, 0f, null);
            }
            if (model.getStrokeCap() == Paint.Cap.ROUND) {
                Bitmap clipped = clipToCircle(bitmap);
                this.stamp = clipped;
            }
        }

        // A fully transparent sample, such as one lying outside the preview, aborts the stroke and
        // frees the stamp.
        if (!hasPixels()) {
            Bitmap stampBitmap = stamp;
            if (stampBitmap != null) {
                stampBitmap.recycle();
            }
            stamp = null;
            return false;
        }

        // A copy, because addSmoothPoint moves lastPoint in place and must not move the caller's
        // point.
        PointF pointF = new PointF(p.x, p.y);
        lastPoint = pointF;
        if (pointF != null) {
            getPoints().add(new PointF(pointF.x, pointF.y));
        }
        return true;
    }

    @Override
    public boolean addSmoothPoint(PointF p) {
        if (p == null) {
            return false;
        }
        if (stamp != null) {
            // Each generated point lowers scale by 0.004, so from 0.925 about 31 points fit before
            // the stroke stops accepting input.
            if (scale < 0.8f) {
                return false;
            }
            PointF lp = lastPoint;
            if (lp != null) {
                float dx = p.x - lp.x;
                float dy = p.y - lp.y;
                float stepSize = 3f;
                // count steps of at least 3 pixels land exactly on p; e.g. a move of 10 gives 3
                // steps of about 3.33. A move under 3 gives count 0, so the loop does not run and
                // lastPoint stays put, and short moves add up until they make a step.
                int count = (int) ((float) Math.sqrt(dx * dx + dy * dy) / stepSize);
                float stepX = dx / count;
                float stepY = dy / count;

                int i = 0;
                while (i < count) {
                    lp.x += stepX;
                    lp.y += stepY;
                    setScale(getScale() - 0.004f);
                    getPoints().add(new PointF(lp.x, lp.y));
                    i++;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean endStroke(PointF p) {
        if (p == null) {
            return false;
        }
        if (getPoints().isEmpty() || stamp == null) {
            return false;
        }
        if (stamp != null) {
            // The stamp and the point list are copied because both are recycled or cleared right
            // after writing.
            mitetro.tt8e8tzm.ezdes7.render.Renderable result = new app.image.editor.render.ops.TrailElement(
                    stamp.copy(Bitmap.Config.ARGB_8888, false), new ArrayList<>(getPoints()), getOpacity(), getSize(), getSpacing());
            writer.writeElement(result);
        }
        int prevSteps = stepCount;
        // The first finished stroke stores its point count, and later ones average with the
        // previous value; e.g. 20 then 40 gives 30.
        stepCount = prevSteps < 0 ? points.size() : (prevSteps + points.size()) / 2;
        scale = opacity;
        points.clear();
        Bitmap oldStamp = stamp;
        if (oldStamp != null) {
            oldStamp.recycle();
        }
        stamp = null;
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (points.isEmpty()) {
            return;
        }
        // With the newest point first, the newest frame is drawn at full size and opacity, and the
        // oldest is the smallest and most faded.
        List rev = CollectionsKt.reversed(points);
        // Before any stroke has finished, the taper spans this stroke's own points; e.g. size 40,
        // spacing 20 and 10 points give a step of 2 and a last frame of 22. After that it uses
        // stepCount, so a stroke with more points than that average can shrink below spacing.
        float step = stepCount < 0
                ? (size - spacing) / (float) rev.size()
                : (size - spacing) / (float) stepCount;
        float currSize = size;
        float alpha = opacity;

        ColorMatrix cm = new ColorMatrix();
        Paint p = new Paint();
        Bitmap prev = null;
        if (stamp != null) {
            prev = stamp.copy(Bitmap.Config.ARGB_8888, false);
        }

        for (Object obj : rev) {
            PointF pt = (PointF) obj;
            // The matrix scales only the alpha channel, and each frame is drawn from the previous
            // one, so the fades compound; e.g. 0.925 then 0.921 leaves the second frame at about
            // 0.85 of the stamp's alpha.
            cm.setScale(1f, 1f, 1f, alpha);
            p.setColorFilter(new ColorMatrixColorFilter(cm));
            Bitmap frame = Bitmap.createBitmap(
                    (int) getSize(), (int) getSize(), Bitmap.Config.ARGB_8888);
            Canvas s = new Canvas(frame);
            if (prev != null) {
                // prev is recycled as soon as it has been copied into the new frame, and the last
                // frame is freed after the loop.
                s.drawBitmap(prev, 0f, 0f, p);
            }
            if (prev != null) {
                prev.recycle();
            }
            // Each frame bitmap has the full size, but it is scaled into a square of side currSize
            // centred on the point.
            float half = currSize / 2.0f;
            RectF dst = new RectF(-half, -half, half, half);
            canvas.save();
            canvas.clipRect(0, 0, surface.getImageWidth(), surface.getImageHeight());
            canvas.translate(pt.x, pt.y);
            if (frame != null) {
                canvas.drawBitmap(frame, null, dst, new Paint(4));
            }
            canvas.restore();
            currSize -= step;
            alpha -= 0.004f;
            prev = frame;
        }

        if (prev != null) {
            prev.recycle();
        }
    }

    @Override
    public app.editor.core.drawing.ElementKind getKind() {
        return app.editor.core.drawing.ElementKind.STAMP_BRUSH;
    }

    @Override
    public void setDuration(long e) {
    }

    /**
     * Clears the stroke state, so the next beginStroke takes a new sample and a new interpolation
     * origin.
     */
    @Override
    public void onReset() {
        points.clear();
        stamp = null;
        lastPoint = null;
    }

    public final float getScale() { return scale; }
    public final float getOpacity() { return opacity; }
    public final float getSize() { return size; }
    public final List<PointF> getPoints() { return points; }
    public final float getSpacing() { return spacing; }
}
