/*
 * Merges the layer at topIndex into the layer at bottomIndex. It copies the bottom bitmap, draws
 * the top bitmap over the copy at the origin, removes the bottom item, and hands the merged bitmap
 * to the top item. The passed canvas is not used.
 */
package app.image.editor.render.ops;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.photo.editor.model.BitmapItem;
import app.photo.editor.model.ItemList;

import framework.core.app.impl.StringDecoder;

/**
 * 将一个图层绘制到另一个图层上进行合并
 */
public final class BlendLayers implements Renderable {
    public static final String TAG = "";
    public int bottomIndex;
    public int topIndex;

    public BlendLayers(int bottomIndex, int topIndex) {
        this.bottomIndex = bottomIndex;
        this.topIndex = topIndex;
    }

    public final int getBottomIndex() {
        return bottomIndex;
    }

    public final int getTopIndex() {
        return topIndex;
    }

    @Override
    public void draw(Canvas canvas, ItemList itemList) {
        BitmapItem bottom = itemList.itemAt(bottomIndex);
        BitmapItem top = itemList.itemAt(topIndex);

        boolean ok = true;

        // A missing item or a failed removal reaches the error log, but a null bitmap on either
        // item returns silently.
        if (bottom != null && top != null) {
            Bitmap bottomImage = bottom.getBitmap();
            if (bottomImage == null) return;
            else bottomImage = bottomImage.copy(bottomImage.getConfig(), true);

            // The copy is made mutable because a Canvas needs a mutable bitmap, and the bottom
            // item's own bitmap is left untouched.
            Canvas tc = new Canvas(bottomImage);
            Bitmap topImage = top.getBitmap();
            if (topImage == null) return; else {
                tc.drawBitmap(topImage, 0, 0, null);
            }
            // The merged bitmap is stored only after removeAt succeeds. If the removed item was
            // current, the top item takes its place as current.
            if (itemList.removeAt(bottomIndex)) {
                top.setBitmap(bottomImage);
                if (bottom.equals(itemList.getCurrent())) {
                    itemList.setCurrent(top);
                }
            } else {
                ok = false;
            }
        } else {
            ok = false;
        }

        if (!ok) {
            Log.e(TAG, StringDecoder.decode(""));
        }
    }
}
