/*
 * Moves one layer of the ItemList to a new position when drawn. The item at layerIndex is read,
 * removed, then inserted at targetIndex, and an error is logged if any step fails. The canvas
 * argument is not used.
 */
package app.image.editor.render.ops;

import android.graphics.Canvas;
import android.util.Log;

import app.photo.editor.model.BitmapItem;
import app.photo.editor.model.ItemList;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import framework.core.app.impl.StringDecoder;

/**
 * Moves a layer to another index.
 */
public final class LayerIndexOp implements Renderable {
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
        final BitmapItem to = items.itemAt(getLayerIndex());
        // Short-circuits in order: removal runs only if an item was found, and insertion only if
        // removal succeeded. targetIndex is therefore applied to the list without the moved item.
        final boolean ok = (to != null && items.removeAt(getLayerIndex()) ? items.addAt(getTargetIndex(), to) : false);
        if (!ok) {
            Log.e(TAG, StringDecoder.decode(""));
        }
    }

}
