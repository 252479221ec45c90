package app.editor.core.tools.shapes;

import android.graphics.Paint;
import android.graphics.PointF;

import app.drawing.engine.copy.Copier;
import app.image.editor.render.ops.DrawPath;
import app.image.editor.render.ops.DrawPoint;
import app.image.editor.render.ops.DrawPoints;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerializablePath;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;

/**
 * Builds the render elements the tools hand to the ElementWriter, from copies of their paint and
 * geometry, so later changes to the tool do not reach a written element.
 */
public final class ElementBuilder {

    public static final Copier copier = new Copier();

    private ElementBuilder() {
    }

    public static Renderable buildPath(Paint paint, SerializablePath path) {
        return new DrawPath(copier.copyPaint(paint), copier.copyOf(path));
    }

    public static Renderable buildPoints(float[] points, Paint paint) {
        return new DrawPoints(points.clone(), copier.copyPaint(paint));
    }

    public static Renderable buildDot(Paint paint, PointF point) {
        return new DrawPoint(copier.copyPaint(paint), copier.copyPointF(point));
    }
}
