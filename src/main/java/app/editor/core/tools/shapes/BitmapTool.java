/*
 * Tool that captures the surface preview into its own layer bitmap, placed around center and
 * counter-rotated by the element rotation, and writes it out as a placed-bitmap element. The
 * constructor allocates the layer and wires the SizeListener host. Sizing gestures then redraw the
 * layer, the end of a sizing gesture also writes an arc element, and a reset writes the bitmap.
 * bitmapReady records that a redraw has happened and gates finishDrawing. Both the layer and the
 * flag survive state saves.
 */
package app.editor.core.tools.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;

import app.feature.account.ResourceIds;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.views.SizeListener;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import support.async.core.tasks.TaskRunner;
import framework.core.app.impl.StringDecoder;

public final class BitmapTool extends CanvasElement {

    public final SizeListener host;
    public boolean bitmapReady;

    public BitmapTool(
            SizeListener host,
            ToolContext context, EditSession session,
            PaintStyle style, ImageSurface surface,
            TaskRunner scheduler, ElementWriter writer, long duration
    ) {
        super(context, session, style, surface, scheduler, writer);
        allowRotation = true;
        this.host = host;

        // The initial layer matches the canvas size truncated to int, so 320.7 by 240.2 gives a
        // 320 by 240 bitmap. redrawBitmap reuses it while that size holds.
        setLayerBitmap(
                Bitmap.createBitmap(
                        (int) canvasWidth,
                        (int) canvasHeight,
                        Bitmap.Config.ARGB_8888
                )
        );
        // Start and end redraw the layer before reactivating the host, and end also writes an arc
        // built from the current geometry. Reset writes the bitmap without redrawing, so it
        // commits whatever the layer last held.
        host.setCallback(
                new SizeListener.SizeCallback() {
                    @Override
                    public void onSizeStart() {
                        refresh();
                        redrawBitmap();
                        host.setActive(true);
                    }

                    @Override
                    public void onSizeEnd() {
                        refresh();
                        redrawBitmap();
                        commitShape();
                        host.setActive(true);
                    }

                    @Override
                    public void onSizeReset() {
                        refresh();
                        commitBitmap();
                    }
                }
        );
        session.attach();
    }

    @Override
    public PointF mapPoint(PointF screenPoint) {
        return screenPoint;
    }

    /**
     * Compares against the same int truncation used when allocating, so a fractional canvas size
     * still counts as matching.
     */
    public final boolean hasMatchingSize() {
        Bitmap bitmap = this.layerBitmap;
        if (bitmap == null) {
            return false;
        }
        return bitmap.getWidth() == (int) canvasWidth
                && bitmap.getHeight() == (int) canvasHeight;
    }

    // Draws the preview into the layer bitmap, centered and counter-rotated.
    public final void redrawBitmap() {
        // A layer of matching size is cleared to transparent and reused. Any other size, including
        // no layer at all, gets a fresh allocation.
        if (hasMatchingSize()) {
            Bitmap bitmap = this.layerBitmap;
            if (bitmap != null) {
                bitmap.eraseColor(Color.TRANSPARENT);
            }
        } else {
            this.layerBitmap = Bitmap.createBitmap(
                    (int) canvasWidth,
                    (int) canvasHeight,
                    Bitmap.Config.ARGB_8888
            );
        }
        Bitmap source = surface.getPreview();
        if (source != null) {
            Bitmap layer = this.layerBitmap;
            if (layer != null) {
                Canvas layerCanvas = new Canvas(layer);
                // The preview is rotated by the negative rotation about center and then shifted so
                // center lands at the layer middle. With canvasWidth 200 and center.x 300 the
                // shift is -200, so source x 300 ends up at x 100.
                layerCanvas.translate(
                        (-center.x + canvasWidth / 2),
                        (-center.y + canvasHeight / 2)
                );
                layerCanvas
                        .rotate(-rotation, center.x, center.y);
                layerCanvas.drawBitmap(source, 0, 0, null);
            }
        }
        // Set even when there is no preview, so finishDrawing then accepts the cleared or newly
        // allocated layer.
        bitmapReady = true;
    }

    public final void commitBitmap() {
        Bitmap bitmap = this.layerBitmap;
        // Nothing is written without a layer. Otherwise the element carries the layer, center,
        // size and rotation.
        if (bitmap != null) {
            Renderable data = renderFactory.createPlacedBitmap(
                    bitmap,
                    center,
                    canvasWidth,
                    canvasHeight,
                    rotation
            );
            writer.writeElement(data);
        }
    }

    public final void commitShape() {
        // The arc uses only geometry, not the layer contents, so it can be written before any
        // redraw.
        Renderable data = renderFactory.createArc(
                center,
                canvasWidth,
                canvasHeight,
                rotation
        );
        writer.writeElement(data);
    }

    @Override
    public void onReset() {
    }

    @Override
    public void setDuration(long durationMs) {
    }

    @Override
    public void finishDrawing() {
        // When no redraw has happened or there is no layer, a missing-bitmap toast is shown and
        // nothing is written. A ready tool that is not dirty also writes nothing. Otherwise the
        // bitmap is written and refresh follows.
        if (!(bitmapReady && layerBitmap != null)) {
            contextResources().showShortToast(
                    ResourceIds.bitmapMissing
            );
        } else if (isDirty()) {
            commitBitmap();
            refresh();
        }
    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // After the parent state, the layer and the ready flag go into the bundle.
        if (outState != null) {
            outState.putParcelable(StringDecoder.decode(""), layerBitmap);
        }
        if (outState != null) {
            outState.putBoolean(StringDecoder.decode(""), bitmapReady);
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        if (savedInstanceState != null) {
            bitmapReady = savedInstanceState.getBoolean(
                    StringDecoder.decode(""),
                    bitmapReady
            );
            // The layer is replaced by whatever the bundle holds, or by null when that key is
            // absent. The flag instead keeps its current value as its default.
            layerBitmap = (Bitmap) savedInstanceState.getParcelable(StringDecoder.decode(""));
        }
        // Runs even with a null bundle, so the host's active state always ends up matching
        // bitmapReady.
        host.setActive(bitmapReady);
    }

    @Override
    public ElementKind getKind() {
        return ElementKind.BITMAP;
    }
}
