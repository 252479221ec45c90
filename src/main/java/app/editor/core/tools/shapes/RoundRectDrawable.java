/*
 * Rounded rectangle spanned by a drag: outline sorts the two points into left/right and top/bottom
 * edges, so a drag in any direction gives the same box.
 */
package app.editor.core.tools.shapes;

import android.graphics.PointF;

import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.drawing.views.PaintTarget;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerializablePath;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import support.async.core.tasks.TaskRunner;

/**
 * Rectangle with rounded corners spanned by the drag; the corner radius is a fifth of the shorter
 * side.
 */
public final class RoundRectDrawable extends DragShapeTool {

    public RoundRectDrawable(PaintTarget panel, ToolContext toolContext, EditSession session,
                             PaintStyle style, ImageSurface surface, TaskRunner scheduler,
                             ElementWriter writer, long duration) {
        super(panel, toolContext, session, style, surface, scheduler, writer, duration);
    }

    @Override
    public SerializablePath outline(PointF from, PointF to) {
        float left = Math.min(from.x, to.x);
        float right = Math.max(from.x, to.x);
        float top = Math.min(from.y, to.y);
        float bottom = Math.max(from.y, to.y);
        // Example: from (100, 50) to (0, 0) gives left 0, right 100, top 0, bottom 50, so r = 50 /
        // 5 = 10.
        float r = Math.min(right - left, bottom - top) / 5f;
        SerializablePath path = new SerializablePath();
        // The path starts on the top edge at (10, 0) in that example. It runs clockwise, and each
        // quadTo cuts a corner with the box corner as its control point. The last quadTo ends back
        // at the start without close(). A zero-size drag gives r = 0 and every point coincides.
        path.moveTo(left + r, top);
        path.lineTo(right - r, top);
        path.quadTo(right, top, right, top + r);
        path.lineTo(right, bottom - r);
        path.quadTo(right, bottom, right - r, bottom);
        path.lineTo(left + r, bottom);
        path.quadTo(left, bottom, left, bottom - r);
        path.lineTo(left, top + r);
        path.quadTo(left, top, left + r, top);
        return path;
    }

    @Override
    public ElementKind getKind() {
        return ElementKind.ROUND_RECT;
    }
}
