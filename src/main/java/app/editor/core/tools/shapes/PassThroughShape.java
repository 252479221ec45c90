package app.editor.core.tools.shapes;

import android.graphics.Canvas;
import android.graphics.PointF;

import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.tools.ToolContext;
import app.editor.core.tools.options.History;
import ext.animation.core.api.Animator;

public final class PassThroughShape extends BaseShape {

    public PassThroughShape(
            final ToolContext loader,
            final History history,
            final PaintStyle paintStyle,
            final ImageSurface imageView,
            final Animator animator,
            final ElementWriter consumer,
            final long interval
    ) {
        super(loader, history, paintStyle, imageView, animator, consumer);
    }

    @Override
    public void onAnimate(final long elapsedTime) {

    }

    @Override
    public PointF mapPoint(final PointF point) {
        return point;
    }

    @Override
    public boolean isSelectable() { return true; }

    @Override
    public void draw(final Canvas canvas) {}

    @Override
    public boolean onTouchDown(final PointF point) {
        return true;
    }

    @Override
    public boolean onTouchMove(final PointF point) {
        return true;
    }

    @Override
    public boolean canBegin(final PointF current) {
        return true;
    }

    @Override
    public ElementKind kind() {
        return ElementKind.PASS_THROUGH;
    }

    @Override
    public void release() {

    }
}
