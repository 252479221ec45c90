package app.image.editor.render.ops;

import android.graphics.Canvas;

import drawing.editor.engine.layers.BitmapItem;
import drawing.editor.engine.layers.ItemList;
import drawing.editor.engine.render.RenderElement;

/**
 * Layer opacity setting op.
 */
public final class LayerOpacityOp implements RenderElement {

    public final int layerIndex;
    public final int opacity;

    public LayerOpacityOp(int layerIndex, int opacity) {
        this.layerIndex = layerIndex;
        this.opacity = opacity;
    }

    public final int getLayerIndex() {
        return layerIndex;
    }

    public final int getOpacity() {
        return opacity;
    }

    @Override
    public void draw(Canvas canvas, ItemList items) {
        final BitmapItem to = items.get2(getLayerIndex());
        if (to != null) {
            to.setIndex(getOpacity());
        }
    }
}
