/*
 * Implements a tool that does nothing. It draws nothing and ignores timing and reset. It accepts
 * every stroke event without storing the point, reports itself as selectable and identifies itself
 * as PASS_THROUGH. Points pass through mapPoint() unchanged.
 */
package app.editor.core.tools.shapes;

import android.graphics.Canvas;
import android.graphics.PointF;

import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import support.async.core.tasks.TaskRunner;

public final class PassThroughShape extends ToolBase {

    public PassThroughShape(
            final ToolContext loader,
            final EditSession history,
            final PaintStyle paintStyle,
            final ImageSurface imageView,
            final TaskRunner animator,
            final ElementWriter consumer,
            final long interval
    ) {
        super(loader, history, paintStyle, imageView, animator, consumer);
    }

    @Override
    public void setDuration(final long elapsedTime) {

    }

    @Override
    public PointF mapPoint(final PointF point) {
        return point;
    }

    @Override
    public boolean isSelectable() { return true; }

    @Override
    public void draw(final Canvas canvas) {}

    /**
     * beginStroke(), endStroke() and addSmoothPoint() all return true for every point, while
     * keeping no state between calls.
     */
    @Override
    public boolean beginStroke(final PointF point) {
        return true;
    }

    @Override
    public boolean endStroke(final PointF point) {
        return true;
    }

    @Override
    public boolean addSmoothPoint(final PointF current) {
        return true;
    }

    @Override
    public ElementKind getKind() {
        return ElementKind.PASS_THROUGH;
    }

    @Override
    public void onReset() {

    }
}
