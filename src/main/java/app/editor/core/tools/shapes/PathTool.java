/*
 * Freehand pen tool. Each stroke builds a quadratic path from the touch points while also
 * collecting the raw points and summing the horizontal and vertical travel. beginStroke sets the
 * start and anchor, addSmoothPoint extends the path from the anchor, and endStroke chooses between
 * a dot and a full path from the travel. A stroke is rejected unless one of its points fell inside
 * the surface. Committed elements go to the writer, while draw shows the live path clipped to the
 * image.
 */
package app.editor.core.tools.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerializablePath;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ElementRef;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.canvas.ToolContext;
import app.editor.core.drawing.support.ElementStyleSetter;
import app.editor.core.drawing.support.PaintSnapshot;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.views.PaintTarget;
import app.editor.core.canvas.smoothing.Smoothing;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import support.async.core.tasks.TaskRunner;

import java.util.ArrayList;
import java.util.List;

public class PathTool extends ToolBase {

    public final PaintTarget paintTarget;
    public final List<PointF> points;
    /**
     * Holds the summed absolute x and y movement of the current stroke, not the straight-line
     * distance.
     */
    public final PointF travel;
    public long duration;
    public PointF startPoint;
    /**
     * Becomes true once any stroke point lies inside the surface. While it is false, both commit
     * methods notify REJECTED and write nothing.
     */
    public boolean pastThreshold;
    public SerializablePath path;

    public PathTool(PaintTarget ctx, ToolContext toolContext, EditSession session,
                    PaintStyle style, ImageSurface surface, TaskRunner scheduler,
                    ElementWriter writer, long initialPenSegments) {
        super(toolContext, session, style, surface, scheduler, writer);
        paintTarget = ctx;
        duration = initialPenSegments;
        path = new SerializablePath();
        travel = new PointF(0f, 0f);
        points = new ArrayList<>();
        // Before any stroke, the session is begun and the paint target receives this tool's style
        // setter, a style snapshot for the PATH kind, the stroke paint and the cap.
        session.begin();
        path.incReserve(1);
        ctx.setSetter(new ElementStyleSetter(this));
        PaintSnapshot snapshot = new PaintSnapshot(
                style,
                getKind()
        );
        ctx.setState(snapshot);
        Paint strokeStyle = style.getStrokePaint();
        ctx.setPaint(strokeStyle);
        ctx.setStrokeCap(style.getStrokeCap());
    }

    @Override
    public boolean beginStroke(PointF e) {
        if (e == null) {
            return false;
        }
        startPoint = new PointF(e.x, e.y);
        // Start and anchor are separate copies. The anchor is moved in place as points arrive,
        // while startPoint stays at the first touch for the dot and speed calculations.
        anchor = new PointF(e.x, e.y);

        path.moveTo(e.x, e.y);
        travel.set(0f, 0f);
        points.add(new PointF(e.x, e.y));
        // Reset for each stroke from the first point. Later points inside the surface can still
        // set it.
        pastThreshold = surface.contains(e);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Clipping to the image size keeps the live path from drawing outside the image.
        canvas.clipRect(0, 0, surface.getImageWidth(), surface.getImageHeight());
        canvas.drawPath(path, createStrokePaint());
        canvas.restore();
    }

    @Override
    public boolean addSmoothPoint(PointF e) {
        if (isStartMissing() || e == null) {
            return false;
        }
        PointF location = e;
        PointF start = anchor;
        if (start != null) {
            // The previous point is the control point and the new point is the end, so each
            // segment bends toward the earlier sample. The anchor then moves to the new point.
            path.quadTo(start.x, start.y, location.x, location.y);
            path.incReserve(1);
            // For example, moving the anchor from (0,0) to (3,-4) adds 3 to travel.x and 4 to
            // travel.y.
            travel.set(
                    travel.x + Math.abs(e.x - start.x),
                    travel.y + Math.abs(e.y - start.y)
            );
            getPoints().add(new PointF(e.x, e.y));
            start.set(location.x, location.y);
        }
        if (!pastThreshold && surface.contains(e)) {
            pastThreshold = true;
        }
        return true;
    }

    public final boolean isStartMissing() {
        return startPoint == null || anchor == null;
    }

    // Long moves commit the stroke as a path, short ones as a dot at the start point.
    @Override
    public boolean endStroke(PointF point) {
        if (isStartMissing() || point == null) {
            return false;
        }
        if (!pastThreshold && surface.contains(point)) {
            pastThreshold = true;
        }
        PointF start = anchor;
        if (start != null) {
            travel.set(travel.x + Math.abs(point.x - start.x), travel.y + Math.abs(point.y - start.y));
        }
        // The larger axis decides. Moves (0,0), (3,4), (6,2) give travel (6, 6) and a span of 6,
        // which is above 5, so a path is committed. A span of 5 or less commits a dot at the start
        // point instead.
        float span = Math.max(travel.x, travel.y);
        boolean committed = 5f < span ? commitPath(point) : getStartPoint() != null && commitTap(
                getStartPoint()
        );
        return committed;
    }

    public Paint createStrokePaint() {
        return strokePaints.getPaint();
    }

    public final boolean commitTap(PointF anchor) {
        if (!pastThreshold) {
            notifyState(ElementRef.State.REJECTED);
            return false;
        }
        // Only the point list is cleared. The path keeps its segments until onReset rewinds it.
        points.clear();
        Renderable drawable = ElementBuilder.buildDot(createPreviewPaint(), anchor);
        writer.writeElement(drawable);
        return true;
    }

    public final boolean commitPath(PointF current) {
        // The end point is appended before the threshold check, so a rejected stroke still has it
        // in the live path.
        path.lineTo(current.x, current.y);
        if (!pastThreshold) {
            notifyState(ElementRef.State.REJECTED);
            return false;
        }
        Double distance = startPoint == null ? null : Math.sqrt(
                (current.x - startPoint.x) * (current.x - startPoint.x) + (current.y - startPoint.y)
                        * (current.y - startPoint.y)
        );
        // Speed is the straight-line start-to-end distance divided by the duration. With the
        // factory's 30000000, a 100-unit stroke gives about 0.0000033, which is below 0.2. A zero
        // duration yields an infinite or NaN double.
        Double speed = distance == null ? null : distance / getDuration();
        Renderable drawable;
        // Slow strokes keep the raw path; otherwise the collected points are smoothed.
        if (!Smoothing.smoothEnabled || speed != null && speed < 0.2) {
            drawable = ElementBuilder.buildPath(createPreviewPaint(), path);
        } else {
            // Smoothing is built from the collected sample points rather than from the quadratic
            // path.
            SerializablePath smooth = Smoothing.smooth(points);
            drawable = ElementBuilder.buildPath(createPreviewPaint(), smooth);
        }
        writer.writeElement(drawable);
        points.clear();
        return true;
    }

    public Paint createPreviewPaint() {
        return strokePaints.getStrokePaint();
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public PointF mapPoint(PointF rawX) {
        return rawX;
    }

    @Override
    public void onViewportChanged(int invalidate) {
        super.onViewportChanged(invalidate);
        // Invalidating the host makes it redraw for the new viewport.
        paintTarget.invalidate();
    }

    @Override
    public ElementKind getKind() {
        return ElementKind.PATH;
    }

    @Override
    public void onReset() {
        // Clears all stroke data, so isStartMissing becomes true and addSmoothPoint and endStroke
        // return false until the next beginStroke.
        path.rewind();
        points.clear();
        startPoint = null;
        anchor = null;
    }

    public final PaintTarget getHost() {
        return paintTarget;
    }

    public final List<PointF> getPoints() {
        return points;
    }

    public final PointF getStartPoint() {
        return startPoint;
    }

    public final void setStartPoint(PointF startPoint) {
        this.startPoint = startPoint;
    }
}
