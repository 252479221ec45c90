/*
 * Draws an arrow as one open path: a shaft from the drag's start point to its end point, plus two
 * head strokes back from the tip. outline builds that path from the two points, and getKind labels
 * the result as an arrow.
 */
package app.editor.core.tools.shapes;

import android.graphics.PointF;

import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.ui.editor.ArrowPanel;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerializablePath;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import support.async.core.tasks.TaskRunner;

/**
 * Arrow from where the finger went down to where it was lifted, with a head of two strokes at
 * 30 degrees to the shaft.
 */
public final class ArrowTool extends DragShapeTool {

    public final ArrowPanel arrowPanel;

    public ArrowTool(ArrowPanel panel, ToolContext toolContext, EditSession session,
                     PaintStyle style, ImageSurface surface, TaskRunner scheduler,
                     ElementWriter writer, long duration) {
        super(panel, toolContext, session, style, surface, scheduler, writer, duration);
        this.arrowPanel = panel;
    }

    @Override
    public SerializablePath outline(PointF from, PointF to) {
        SerializablePath path = new SerializablePath();
        path.moveTo(from.x, from.y);
        path.lineTo(to.x, to.y);
        // Direction of the shaft, in radians. Each head stroke runs back from the tip at this
        // angle plus or minus 30 degrees.
        double angle = Math.atan2(to.y - from.y, to.x - from.x);
        // The head is at least three stroke widths long; e.g. headLength 20 with width 10 gives
        // 30.
        float head = Math.max(arrowPanel.headLength, strokePaints.getStrokeWidth() * 3f);
        for (double side : new double[]{Math.PI / 6, -Math.PI / 6}) {
            // Each side restarts at the tip. E.g. from (0,0) to (100,0) with head 30, the sides
            // end at about (74,-15) and (74,15).
            path.moveTo(to.x, to.y);
            path.lineTo((float) (to.x - head * Math.cos(angle + side)),
                    (float) (to.y - head * Math.sin(angle + side)));
        }
        return path;
    }

    @Override
    public ElementKind getKind() {
        return ElementKind.ARROW;
    }
}
