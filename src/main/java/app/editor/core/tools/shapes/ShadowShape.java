package app.editor.core.tools.shapes;

import android.graphics.Color;
import android.graphics.Paint;

import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.tools.ToolContext;
import app.editor.core.tools.options.History;
import app.editor.core.tools.options.StateHolder;
import ext.animation.core.api.Animator;

public final class ShadowShape extends PathTool {
    public ShadowShape(
            final StateHolder host,
            final ToolContext toolContext,
            final History history,
            final PaintStyle holder,
            final ImageSurface imageView,
            final Animator animator,
            final ElementWriter consumer,
            final long interval) {
        super(
                host,
                toolContext,
                history,
                holder,
                imageView,
                animator,
                consumer,
                interval);
    }

    @Override
    public Paint createBasePaint() {
        final Paint paints = new Paint();
        paints.set(super.createBasePaint());
        paints.setColor(Color.BLACK);
        paints.setShader(paintStyle.getShader());
        return paints;
    }

    @Override
    public ElementKind kind() {
        return ElementKind.SHADOW;
    }

    @Override
    public Paint createPreviewPaint() {
        final Paint paint = new Paint();
        paint.set(super.createPreviewPaint());
        paint.setXfermode(paintStyle.getXfermode());
        paint.setAlpha(0);
        return paint;
    }

}
