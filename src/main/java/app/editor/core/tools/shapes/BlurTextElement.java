/*
 * Defines a path tool whose preview and stroke paints carry an inner blur mask, with each radius
 * taken from that paint's alpha. The filters are built in the constructor. They are rebuilt
 * whenever the viewport hook runs, after the superclass has handled the call and the host has been
 * invalidated.
 */
package app.editor.core.tools.shapes;

import android.graphics.BlurMaskFilter;

import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.views.PaintTarget;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import support.async.core.tasks.TaskRunner;

public final class BlurTextElement extends PathTool {

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Blur radius gets smaller as the alpha grows
        public final float radiusFor(int alpha) {
            // Integer arithmetic reduces this to 150 - alpha*130/255. Alpha 0 gives 150 and alpha
            // 255 gives 20, so alpha in 0..255 keeps the radius between 20 and 150.
            return 150 - (((alpha * 130) / 255) + 20) + 20;
        }
    }

    public BlurTextElement(
            PaintTarget paintSetter,
            ToolContext res,
            EditSession history,
            PaintStyle colorSource,
            ImageSurface host,
            TaskRunner layoutOptions,
            ElementWriter resultEmitter,
            long startedAt
    ) {
        super(paintSetter, res, history, colorSource, host, layoutOptions, resultEmitter, startedAt);
        createPreviewPaint().setMaskFilter(new BlurMaskFilter(companion.radiusFor(createPreviewPaint().getAlpha()), BlurMaskFilter.Blur.INNER));
        createStrokePaint().setMaskFilter(new BlurMaskFilter(companion.radiusFor(createStrokePaint().getAlpha()), BlurMaskFilter.Blur.INNER));
    }

    @Override
    public void onViewportChanged(int alpha) {
        super.onViewportChanged(alpha);
        getHost().invalidate();
        // The filters are rebuilt after the superclass call, so each radius comes from the paint's
        // alpha at that point rather than from the parameter.
        createPreviewPaint().setMaskFilter(new BlurMaskFilter(companion.radiusFor(createPreviewPaint().getAlpha()), BlurMaskFilter.Blur.INNER));
        createStrokePaint().setMaskFilter(new BlurMaskFilter(companion.radiusFor(createStrokePaint().getAlpha()), BlurMaskFilter.Blur.INNER));
    }

    @Override
    public ElementKind getKind() {
        return ElementKind.BLUR_TEXT;
    }

}
