package app.editor.core.tools.shapes;

import android.graphics.BlurMaskFilter;

import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.photo.editor.canvas.ResourceProvider;
import app.photo.editor.canvas.panel.PaintSetter;
import app.photo.editor.canvas.panel.ToolHistory;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import nrttw6azm.mm.d877mdtae.m7d;

public final class BlurTextElement extends PathTool {

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(m7d marker) {
            this();
        }

        // Blur radius gets smaller as the alpha grows
        public final float radiusFor(int alpha) {
            return 150 - (((alpha * 130) / 255) + 20) + 20;
        }
    }

    public BlurTextElement(
            PaintSetter paintSetter,
            ResourceProvider res,
            ToolHistory history,
            PaintStyle colorSource,
            ImageSurface host,
            easn4w.dmaznaa.ezdes7.wwaszwtn.ezdes7 layoutOptions,
            ElementWriter resultEmitter,
            long startedAt
    ) {
        super(paintSetter, res, history, colorSource, host, layoutOptions, resultEmitter, startedAt);
        createPreviewPaint().setMaskFilter(new BlurMaskFilter(companion.radiusFor(createPreviewPaint().getAlpha()), BlurMaskFilter.Blur.INNER));
        createOutlinePaint().setMaskFilter(new BlurMaskFilter(companion.radiusFor(createOutlinePaint().getAlpha()), BlurMaskFilter.Blur.INNER));
    }

    @Override
    public void onViewportChanged(int alpha) {
        super.onViewportChanged(alpha);
        getHost().invalidate();
        createPreviewPaint().setMaskFilter(new BlurMaskFilter(companion.radiusFor(createPreviewPaint().getAlpha()), BlurMaskFilter.Blur.INNER));
        createOutlinePaint().setMaskFilter(new BlurMaskFilter(companion.radiusFor(createOutlinePaint().getAlpha()), BlurMaskFilter.Blur.INNER));
    }

    @Override
    public ElementKind getKind() {
        return ElementKind.BLUR_TEXT;
    }

}
