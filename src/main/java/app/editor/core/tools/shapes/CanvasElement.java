package app.editor.core.tools.shapes;

import android.graphics.Canvas;
import android.graphics.PointF;

import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.image.editor.render.ops.DefaultElementFactory;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import mitetro.tt8e8tzm.ezdes7.render.RenderFactory;
import support.async.core.tasks.TaskRunner;

/**
 * Base of the tools that place a figure in a box on the image: the box (handleWidth x handleHeight,
 * turned by scale degrees) follows the finger and is drawn where the finger is lifted (onTap).
 */
public abstract class CanvasElement extends ToolBase {

    public final ImageSurface imageView;
    public final PaintStyle paintStyle;
    public final RenderFactory renderFactory = new DefaultElementFactory();
    public final PointF touch;
    public float handleWidth;
    public float handleHeight;
    public float scale;
    public boolean enabled;
    public boolean committed;

    public CanvasElement(ToolContext toolContext, EditSession session, PaintStyle style,
                         ImageSurface surface, TaskRunner scheduler, ElementWriter writer) {
        super(toolContext, session, style, surface, scheduler, writer);
        this.imageView = surface;
        this.paintStyle = style;
        this.touch = new PointF(surface.getImageWidth() / 2f, surface.getImageHeight() / 2f);
        this.handleWidth = Math.max(1, Math.min(surface.getImageWidth(), surface.getImageHeight()) / 2);
        this.handleHeight = handleWidth;
    }

    public abstract ElementKind kind();

    public abstract void draw(Canvas canvas, float width, float height);

    public abstract void onTap();

    public void onAnimate(long elapsedTime) {
    }

    public void onScaleChanged(int scale) {
        this.scale = scale;
    }

    public final void commitChange() {
        committed = true;
        notifyState(State.IDLE);
    }

    @Override
    public ElementKind getKind() {
        return kind();
    }

    @Override
    public void setDuration(long duration) {
        onAnimate(duration);
    }

    @Override
    public void onReset() {
        touch.set(surface.getImageWidth() / 2f, surface.getImageHeight() / 2f);
        notifyState(State.IDLE);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!enabled) {
            return;
        }
        canvas.save();
        canvas.translate(touch.x, touch.y);
        canvas.rotate(scale);
        draw(canvas, handleWidth, handleHeight);
        canvas.restore();
    }

    @Override
    public boolean beginStroke(PointF point) {
        if (point == null) {
            return false;
        }
        anchor = new PointF(point.x, point.y);
        touch.set(point.x, point.y);
        notifyState(State.DRAWING);
        surface.invalidate();
        return true;
    }

    @Override
    public boolean addSmoothPoint(PointF point) {
        if (point == null || anchor == null) {
            return false;
        }
        touch.set(point.x, point.y);
        surface.invalidate();
        return true;
    }

    @Override
    public boolean onTouchMove(PointF point) {
        if (point == null || anchor == null) {
            return false;
        }
        touch.set(point.x, point.y);
        committed = false;
        onTap();
        if (!committed) {
            notifyState(State.REJECTED);
        }
        surface.invalidate();
        return committed;
    }
}
