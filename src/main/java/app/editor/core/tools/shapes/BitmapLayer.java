package app.editor.core.tools.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Bundle;

import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.drawing.ResourceProvider;
import app.editor.core.drawing.views.ElementHost;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import app.editor.core.render.RenderResult;
import framework.core.app.impl.StringDecoder;

/**
 * Editor element that renders a {@link Bitmap}.
 */
public final class BitmapLayer extends View2 {

    public BitmapLayer(
            ResourceProvider resources,
            ElementHost host,
            PaintStyle paint,
            ImageSurface surface,
            easn4w.dmaznaa.ezdes7.wwaszwtn.ezdes7 camera,
            ElementWriter manager,
            long config
    ) {
        super(resources, host, paint, surface, camera, manager);
        this.enabled = true;
    }

    /**
     * Draws the image layer into the provided [Canvas], only when a bitmap is set.
     *
     * @param canvas the [Canvas] on which the image should be drawn
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (this.bitmap != null) {
            super.onDraw(canvas);
        }
    }

    /**
     * Returns the given point unchanged.
     */
    @Override
    public PointF transform(PointF pointF) {
        return pointF;
    }

    /**
     * Sets the [Bitmap] to be displayed by this layer and derives its
     * width/height, clamped between 20 and twice the surface values.
     *
     * @param bitmap the source [Bitmap] for this layer
     */
    public final void setBitmap(Bitmap bitmap) {
        super.onBitmapSet(bitmap);
        float w = this.surface.getWidth() * 2.0f;
        float h = this.surface.getDensity() * 2.0f;
        this.width = Math.max(20.0f, Math.min(w, bitmap.getWidth()));
        this.height = Math.max(20.0f, Math.min(h, bitmap.getHeight()));
    }

    @Override
    public ElementKind getKind() {
        return ElementKind.BITMAP;
    }

    /**
     * Does nothing for bitmap layers.
     */
    @Override
    public void onTick(long now) {
    }

    @Override
    public void renderBitmap() {
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            resetBuffer();
            RenderResult result = renderer.render(bitmap, seed, width, height, tolerance);
            writer.writeBitmap(result);
        }
    }

    /**
     * Saves the state, including the image reference.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putParcelable(StringDecoder.decode(""), this.bitmap);
        }
    }

    /**
     * Restores the state, including the [Bitmap].
     */
    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        Bitmap bm = bundle == null ? null : (Bitmap) bundle.getParcelable(StringDecoder.decode(""));
        this.bitmap = bm;
    }
}
