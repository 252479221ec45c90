/*
 * Specialises PathTool into a shadow tool by adjusting the two paints it creates. The stroke paint
 * keeps the base settings but is forced to black and takes its shader from strokePaints. The
 * preview paint copies the base preview settings, takes its transfer mode from strokePaints and
 * has its alpha set to zero. The path handling itself is inherited unchanged.
 */
package app.editor.core.tools.shapes;

import android.graphics.Color;
import android.graphics.Paint;

import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.views.PaintTarget;
import support.async.core.tasks.TaskRunner;

public final class ShadowShape extends PathTool {
    public ShadowShape(
            final PaintTarget host,
            final ToolContext toolContext,
            final EditSession history,
            final PaintStyle holder,
            final ImageSurface imageView,
            final TaskRunner animator,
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
    public Paint createStrokePaint() {
        final Paint paints = new Paint();
        // A fresh Paint is filled from the base result, so changing colour and shader here does
        // not alter the base paint.
        paints.set(super.createStrokePaint());
        paints.setColor(Color.BLACK);
        // The shader is set after the colour, so strokePaints' shader replaces any shader copied
        // from the base paint.
        paints.setShader(strokePaints.getShader());
        return paints;
    }

    @Override
    public ElementKind getKind() {
        return ElementKind.SHADOW;
    }

    @Override
    public Paint createPreviewPaint() {
        final Paint paint = new Paint();
        paint.set(super.createPreviewPaint());
        paint.setXfermode(strokePaints.getXfermode());
        // Alpha is set last, so it overrides whatever alpha the copied preview paint carried.
        paint.setAlpha(0);
        return paint;
    }

}
