package app.image.editor.render.ops;

import android.graphics.Canvas;
import android.util.Log;

import drawing.editor.engine.layers.BitmapItem;
import drawing.editor.engine.layers.ItemList;
import drawing.editor.engine.render.RenderElement;
import framework.core.app.impl.StringDecoder;

/**
 * Moves a layer to another index.
 */
public final class LayerIndexOp implements RenderElement {
    public static final String TAG = "";

    public int layerIndex, targetIndex;

    public LayerIndexOp(final int layerIndex, final int targetIndex) {
        this.layerIndex = layerIndex;
        this.targetIndex = targetIndex;
    }

    public final int getLayerIndex() {
        return layerIndex;
    }

    public final int getTargetIndex() {
        return targetIndex;
    }

    @Override
    public void draw(Canvas canvas, ItemList items) {
        final BitmapItem to = items.get2(getLayerIndex());
        final boolean ok = (to != null && items.isValid(getLayerIndex()) ? items.placeAt(getTargetIndex(), to) : false);
        if (!ok) {
            Log.e(TAG, StringDecoder.decode(""));
        }
    }

}
