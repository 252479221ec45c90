/*
 * Eyedropper tool: each touch event samples the surface's preview bitmap at the touch point, keeps
 * that pixel as pickedColor and the point as anchor, then invalidates so draw shows a ring in that
 * colour. Only a successful sample in endStroke commits the colour, first to the stroke paint and
 * then to the callback. A failed final sample marks the tool REJECTED.
 */
package app.editor.core.tools.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import app.colorpicker.ui.widget.ColorSelectCallback;
import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import support.async.core.tasks.TaskRunner;

/**
 * Pipette: takes the colour of the image under the finger, makes it the paint's colour and hands it
 * to the colour callback when the finger is lifted.
 */
public final class ColorTool extends ToolBase {

    /**
     * May be null; endStroke then only sets the paint.
     */
    public final ColorSelectCallback colorCallback;
    public final Paint ringPaint;
    /**
     * Starts as the style's colour, then holds the last pixel sampled successfully, even after a
     * later sample fails.
     */
    public int pickedColor;

    public ColorTool(ToolContext toolContext, EditSession session, PaintStyle style,
                     ImageSurface surface, TaskRunner scheduler, ElementWriter writer,
                     ColorSelectCallback colorCallback) {
        super(toolContext, session, style, surface, scheduler, writer);
        this.colorCallback = colorCallback;
        this.pickedColor = style.getColor();
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8f);
    }

    public final boolean pick(PointF point) {
        Bitmap bitmap = surface.getPreview();
        if (point == null || bitmap == null) {
            return false;
        }
        // Casting truncates toward zero: (10.7, 3.2) samples pixel (10, 3), and -0.5 becomes 0, so
        // a point less than one pixel left of or above the image still samples the first column or
        // row.
        int x = (int) point.x;
        int y = (int) point.y;
        // Upper bounds are exclusive: on a 100-pixel-wide preview, x = 100 is rejected and anchor
        // and pickedColor stay as they were.
        if (x < 0 || y < 0 || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
            return false;
        }
        anchor = new PointF(point.x, point.y);
        pickedColor = bitmap.getPixel(x, y);
        // Redraws so the ring from draw follows the finger.
        surface.invalidate();
        return true;
    }

    @Override
    public boolean beginStroke(PointF point) {
        return pick(point);
    }

    /**
     * Every move samples again, so the ring tracks the finger, but nothing is committed before
     * endStroke.
     */
    @Override
    public boolean addSmoothPoint(PointF point) {
        return pick(point);
    }

    @Override
    public boolean endStroke(PointF point) {
        // A release off the image rejects the whole pick, so the paint and the callback keep their
        // old colour even if earlier moves sampled one.
        if (!pick(point)) {
            notifyState(State.REJECTED);
            return false;
        }
        strokePaints.setColor(pickedColor);
        if (colorCallback != null) {
            colorCallback.onColorSelected(pickedColor);
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (anchor != null) {
            ringPaint.setColor(pickedColor);
            // A 24-pixel ring, drawn with the 8-pixel stroke set in the constructor, at the raw
            // anchor coordinates.
            canvas.drawCircle(anchor.x, anchor.y, 24f, ringPaint);
        }
    }

    @Override
    public PointF mapPoint(PointF point) {
        // Points are mapped by the surface rather than returned unchanged, as DragShapeTool
        // returns them.
        return surface.mapPoint(point);
    }

    @Override
    public void setDuration(long duration) {
    }

    @Override
    public void onReset() {
        // Only the ring disappears; pickedColor survives a reset.
        anchor = null;
    }

    @Override
    public ElementKind getKind() {
        // Overrides ToolBase's default kind, which is null.
        return ElementKind.COLOR;
    }
}
