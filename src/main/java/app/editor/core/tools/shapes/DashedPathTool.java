/*
 * Lets the user draw a dashed outline over the image, then cuts the enclosed region out of a
 * bitmap copy of the preview as a new element. The constructor styles the model's stroke paint
 * with a dash that depends on its width, wires up the paint target and caches a preview snapshot.
 * beginStroke and endStroke build the path, and endStroke joins it back to its start point.
 * finishDrawing then masks the snapshot with the filled path and hands the result to the writer.
 * The closed and dirty flags carry state between these calls and onStateChanged, which refreshes
 * the snapshot after a clear or an undo.
 */
package app.editor.core.tools.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;

import app.editor.core.drawing.PaintStyle;
import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.ElementEvent;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.views.PaintTarget;
import kotlin.jvm.internal.Intrinsics;

/**
 * Draws a dashed outline. Once the outline is closed, finishDrawing cuts the enclosed region from a
 * snapshot of the preview.
 */
public final class DashedPathTool extends PathTool {

    /**
     * Receives the model colour through setColorValue whenever a new outline is started after a
     * closed one.
     */
    public app.feature.account.MainActivity brush;
    /**
     * Mutable copy of the preview, taken at construction and after a clear or undo; finishDrawing
     * cuts from this copy, not from the live preview.
     */
    public Bitmap cachedBitmap;
    /**
     * Set by endStroke once the path has been joined back to its start point. finishDrawing cuts
     * only while it is true, and beginStroke takes it as the signal to discard the old outline.
     */
    public boolean closed;
    /**
     * Marks that a cut has been written since the last snapshot, so only the next UNDONE event
     * takes a fresh snapshot.
     */
    public boolean dirty;
    /**
     * After the first draw call this refers to the model's fill paint itself, so the halo settings
     * made in draw also change that paint.
     */
    public Paint strokePaint;
    public final PaintStyle model;

    public DashedPathTool(
            PaintTarget pad,
            ToolContext board,
            EditSession localBoard,
            PaintStyle model,
            app.editor.core.drawing.ImageSurface surface,
            support.async.core.tasks.TaskRunner opts,
            mitetro.tt8e8tzm.ezdes7.render.ElementWriter writer,
            long interval,
            app.feature.account.MainActivity brush) {
        super(pad, board, localBoard, model, surface, opts, writer, interval);
        this.brush = brush;
        this.model = model;
        strokePaint = new Paint();
        // A width of 6 gives a dash of 15 and a gap of 12 through dashLength and gapLength, so the
        // width must be set before the effect is built.
        model.getStrokePaint().setStrokeWidth((float) 6);
        model.getStrokePaint().setStyle(Paint.Style.STROKE);
        model.getStrokePaint().setPathEffect(
                new DashPathEffect(new float[]{dashLength(), gapLength()}, 0.0f));

        pad.setSetter(new app.editor.core.drawing.support.ElementStyleSetter(this));
        pad.setState(new app.editor.core.drawing.support.PaintSnapshot(
                model, getKind()));
        pad.setPaint(model.getStrokePaint());

        // The cast below requires localBoard to be a VisibilityView; any other EditSession makes
        // the constructor throw ClassCastException.
        pad.invalidate();
        ((app.editor.core.drawing.views.VisibilityView) localBoard).hide();
        pad.clearPaint();

        // Takes the first snapshot, so a cut is possible before any clear or undo event arrives.
        snapshotBitmap();
    }

    /**
     * Dash and gap scale with the stroke width in the ratio 2.5 to 2; a width of 10 gives 25 on
     * and 20 off.
     */
    public final float dashLength() {
        return model.getStrokePaint().getStrokeWidth() * 2.5f;
    }

    public final float gapLength() {
        return model.getStrokePaint().getStrokeWidth() * 2.0f;
    }

    /**
     * Copies the preview as a mutable bitmap in the preview's own config. When there is no
     * preview, the previous cachedBitmap is kept rather than cleared.
     */
    public final void snapshotBitmap() {
        Bitmap snap = null;
        if (surface.getPreview() != null) {
            Bitmap src = surface.getPreview();
            if (src != null) {
                Bitmap current = surface.getPreview();
                snap = src.copy(current != null ? current.getConfig() : null, true);
            }
            cachedBitmap = snap;
        }
    }

    @Override
    public Paint createPreviewPaint() {
        return model.getStrokePaint();
    }

    @Override
    public Paint createStrokePaint() {
        return model.getPaint();
    }

    @Override
    public void changeStrokeWidth(int width) {
        super.setWidth(width);
        // The dash lengths are read from the stroke paint width, so the effect is rebuilt after
        // the width changes; otherwise the old spacing would remain.
        model.getStrokePaint().setPathEffect(
                new DashPathEffect(new float[]{dashLength(), gapLength()}, 0.0f));
    }

    @Override
    public boolean beginStroke(PointF p) {
        // A new stroke after a closed outline discards that outline, restores the dashed stroke
        // paint on the host and pushes the model colour back to brush. All of this happens before
        // the base class records the first point.
        if (closed) {
            super.onReset();
            closed = false;
            setColor2(model.getPaint().getColor());
            getHost().setPaint(model.getStrokePaint());
            getHost().invalidate();
            brush.setColorValue(model.getColor());
        }
        return super.beginStroke(p);
    }

    public void finishDrawing() {
        // Every call is bracketed by refresh and finish, whether or not anything is cut.
        scheduler.refresh();
        if (closed) {
            Bitmap bitmap = cachedBitmap;
            Bitmap mask;
            if (bitmap != null) {
                // The mask matches the snapshot in size and config; a missing snapshot or a null
                // config leaves no mask, and nothing is drawn.
                Bitmap.Config config = bitmap.getConfig();
                if (config != null) {
                    int width = cachedBitmap.getWidth();
                    mask = Bitmap.createBitmap(width, cachedBitmap.getHeight(), config);
                } else {
                    mask = null;
                }
            } else {
                mask = null;
            }
            // The path is filled rather than stroked, so the mask covers the whole enclosed area
            // and not just the dashed line.
            Paint paint = new Paint();
            paint.setColor(-16777216);
            paint.setStyle(Paint.Style.FILL);
            if (mask != null) {
                new Canvas(mask).drawPath(path, paint);
            }

            if (cachedBitmap != null) {
                mitetro.tt8e8tzm.ezdes7.render.Renderable result = null;
                if (mask != null) {
                    // The composite pairs the snapshot with the mask, and the writer is called
                    // only when a snapshot exists.
                    result = new app.image.editor.render.ops.DefaultElementFactory().createMaskComposite(cachedBitmap, mask);
                }
                writer.writeElement(result);
            }
            // Resetting closed and rewinding the path make the next stroke start a fresh outline,
            // and dirty lets a later undo re-snapshot the restored image.
            closed = false;
            dirty = true;
            path.rewind();
        }
        scheduler.finish();
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = model.getPaint();
        // strokePaint becomes the model's fill paint, drawn first as a wider halo under the dashed
        // stroke and sharing its dash effect.
        strokePaint = paint;
        paint.setPathEffect(model.getStrokePaint().getPathEffect());
        // The halo takes -1 when the model colour equals -16777216, and -16777216 for every other
        // colour.
        strokePaint.setColor(model.getColor() == -16777216 ? -1 : -16777216);
        // The halo is five pixels wider than the dashed stroke, e.g. 11 for the default width 6,
        // so it shows 2.5 pixels on each side.
        strokePaint.setStrokeWidth(model.getStrokePaint().getStrokeWidth() + 5);
        scheduler.refresh();
        canvas.save();
        // The clip keeps the outline inside the surface bounds, and save and restore keep the clip
        // from leaking to later drawing.
        canvas.clipRect(0, 0, surface.getWidth(), surface.getHeight());
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, model.getStrokePaint());
        canvas.restore();
        scheduler.finish();
    }

    @Override
    public boolean endStroke(PointF p) {
        PointF sp = getStartPoint();
        // areEqual is null-safe and PointF compares coordinates, so a stroke whose anchor equals
        // the start point is discarded instead of closed.
        if (Intrinsics.areEqual(anchor, getStartPoint())) {
            super.onReset();
            return false;
        }
        if (!closed) {
            if (p != null && sp != null) {
                path.incReserve(1);
                // quadTo uses the end point as control point and finishes on the start point, so
                // the outline closes with a curve bending toward where the stroke ended; that end
                // point is also recorded in the point list.
                path.quadTo(p.x, p.y, sp.x, sp.y);
                getPoints().add(new PointF(p.x, p.y));
                closed = true;
            }
            // else: not closed, no p or sp — falls through without adding anything
        }
        return super.endStroke(p);
    }

    /**
     * A clear resets the outline and re-snapshots the cleared preview.
     */
    public void onStateChanged(ElementEvent event) {
        if (event == ElementEvent.CLEARED) {
            closed = false;
            super.onReset();
            snapshotBitmap();
            return;
        }
        // After an undo, a snapshot is taken only if a cut was written since the last one, so
        // undoing other edits does not recopy the preview.
        if (event == ElementEvent.UNDONE && dirty) {
            snapshotBitmap();
            dirty = false;
        }
    }

    @Override
    public app.editor.core.drawing.ElementKind getKind() {
        return app.editor.core.drawing.ElementKind.DASHED_PATH;
    }

    public final Paint getStrokePaint() { return strokePaint; }
    public final boolean isClosed() { return closed; }
    public final void setClosed(boolean v) { closed = v; }
    public final void setDirty(boolean v) { dirty = v; }
    public final app.feature.account.MainActivity getBrush() { return brush; }
}
