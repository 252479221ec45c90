/*
 * Sets the opacity of one layer when drawn. draw looks up the item at layerIndex and hands it the
 * stored opacity, and does nothing when no item is found there. The canvas argument is ignored.
 */
package app.image.editor.render.ops;

import android.graphics.Canvas;

import app.photo.editor.model.BitmapItem;
import app.photo.editor.model.ItemList;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;

/**
 * Layer opacity setting op.
 */
public final class LayerOpacityOp implements Renderable {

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
        // Nothing is logged or thrown when the index has no item.
        final BitmapItem to = items.itemAt(getLayerIndex());
        if (to != null) {
            to.setOpacity(getOpacity());
        }
    }
}
