package app.editor.core.tools.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Bundle;

import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import framework.core.app.impl.StringDecoder;

/**
 * Editor element that renders a {@link Bitmap}.
 */
public final class BitmapLayer extends CanvasElement {

    public BitmapLayer(
            ToolContext resources,
            EditSession host,
            PaintStyle paint,
            ImageSurface surface,
            support.async.core.tasks.TaskRunner camera,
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
    public void draw(Canvas canvas) {
        if (this.layerBitmap != null) {
            super.draw(canvas);
        }
    }

    /**
     * Returns the given point unchanged.
     */
    @Override
    public PointF mapPoint(PointF pointF) {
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
        float h = this.surface.getHeight() * 2.0f;
        this.canvasWidth = Math.max(20.0f, Math.min(w, bitmap.getWidth()));
        this.canvasHeight = Math.max(20.0f, Math.min(h, bitmap.getHeight()));
    }

    @Override
    public ElementKind getKind() {
        return ElementKind.BITMAP_LAYER;
    }

    /**
     * Does nothing for bitmap layers.
     */
    @Override
    public void onAnimate(long now) {
    }

    @Override
    public void finishDrawing() {
        Bitmap bitmap = this.layerBitmap;
        if (bitmap != null) {
            refresh();
            Renderable result = renderFactory.createPlacedBitmap(bitmap, center, canvasWidth, canvasHeight, rotation);
            writer.writeElement(result);
        }
    }

    /**
     * Saves the state, including the image reference.
     */
    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        if (outState != null) {
            outState.putParcelable(StringDecoder.decode(""), this.layerBitmap);
        }
    }

    /**
     * Restores the state, including the [Bitmap].
     */
    @Override
    public void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        Bitmap bm = bundle == null ? null : (Bitmap) bundle.getParcelable(StringDecoder.decode(""));
        this.layerBitmap = bm;
    }
}
