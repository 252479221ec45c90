package app.editor.core.ui.editor;

import android.graphics.Paint;
import android.view.ViewGroup;

import app.editor.core.drawing.views.PaintTarget;

/**
 * The plain option panel of a tool inside the editor's tool container: keeps the tool's paint,
 * cap, setter and state, and redraws the container when they change.
 */
public final class SimpleView implements PaintTarget {

    public final ViewGroup container;
    public Paint paint;
    public Paint.Cap strokeCap;
    public StyleSetter setter;
    public PaintTargetState state;

    public SimpleView(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void setStrokeCap(Paint.Cap cap) {
        strokeCap = cap;
        invalidate();
    }

    @Override
    public void setSetter(StyleSetter setter) {
        this.setter = setter;
    }

    @Override
    public void setState(PaintTargetState state) {
        this.state = state;
        invalidate();
    }

    @Override
    public void setPaint(Paint paint) {
        this.paint = paint;
        invalidate();
    }

    @Override
    public void clearPaint() {
        paint = null;
        invalidate();
    }

    @Override
    public void invalidate() {
        if (container != null) {
            container.invalidate();
        }
    }
}
