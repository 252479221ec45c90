/*
 * Base for shapes spanned by a drag: beginStroke fixes anchor and end at the same point, each move
 * updates end and invalidates the option panel, and draw previews outline(anchor, end) with the
 * live paint. On release the outline is rebuilt from the final point. Unless both ends lie off the
 * surface, it is written through the writer as a path element built from copies of the stroke
 * paint and path.
 */
package app.editor.core.tools.shapes;

import android.graphics.Canvas;
import android.graphics.PointF;

import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.drawing.views.PaintTarget;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerializablePath;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import support.async.core.tasks.TaskRunner;

/**
 * A shape drawn by dragging from one point to another; the shape's outline is written as a path
 * when the finger is lifted.
 */
public abstract class DragShapeTool extends ToolBase {

    public final PaintTarget panel;
    public PointF end;
    /**
     * Stored by setDuration but not read by this class.
     */
    public long duration;

    public DragShapeTool(PaintTarget panel, ToolContext toolContext, EditSession session,
                         PaintStyle style, ImageSurface surface, TaskRunner scheduler,
                         ElementWriter writer, long duration) {
        super(toolContext, session, style, surface, scheduler, writer);
        this.panel = panel;
        this.duration = duration;
        // The panel receives the style's paint object and cap once, here.
        panel.setPaint(style.getStrokePaint());
        panel.setStrokeCap(style.getStrokeCap());
    }

    /**
     * Called on every draw and once at release; from and to may lie in any direction from each
     * other.
     */
    public abstract SerializablePath outline(PointF from, PointF to);

    @Override
    public boolean beginStroke(PointF point) {
        if (point == null) {
            return false;
        }
        // Copies of the point, so later changes to the caller's PointF do not move the shape; the
        // shape starts with zero size.
        anchor = new PointF(point.x, point.y);
        end = new PointF(point.x, point.y);
        return true;
    }

    @Override
    public boolean addSmoothPoint(PointF point) {
        // A move without a preceding beginStroke is ignored.
        if (anchor == null || point == null) {
            return false;
        }
        end = new PointF(point.x, point.y);
        panel.invalidate();
        return true;
    }

    @Override
    public boolean endStroke(PointF point) {
        if (anchor == null || point == null) {
            return false;
        }
        end = new PointF(point.x, point.y);
        // A drag is rejected only when both ends are off the surface; one that starts outside and
        // ends inside is kept.
        if (!surface.contains(anchor) && !surface.contains(end)) {
            notifyState(State.REJECTED);
            return false;
        }
        // Anchor and end are not cleared here, so draw keeps showing the shape until onReset.
        writer.writeElement(ElementBuilder.buildPath(strokePaints.getStrokePaint(), outline(anchor, end)));
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (anchor != null && end != null) {
            canvas.drawPath(outline(anchor, end), strokePaints.getPaint());
        }
    }

    @Override
    public PointF mapPoint(PointF point) {
        return point;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void onReset() {
        // Clearing both ends stops draw from previewing the shape.
        anchor = null;
        end = null;
    }
}
