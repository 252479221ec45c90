package app.image.editor.render.ops;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import app.image.editor.render.RenderElement;
import app.image.editor.layers.BitmapItem;
import app.image.editor.layers.ItemList;

import framework.core.app.impl.StringDecoder;

/**
 * 将一个图层绘制到另一个图层上进行合并
 */
public final class BlendLayers implements RenderElement {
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
        BitmapItem bottom = itemList.get(bottomIndex);
        BitmapItem top = itemList.get(topIndex);

        boolean ok = true;

        if (bottom != null && top != null) {
            Bitmap topImage = top.getBitmap();
            if (topImage == null) return;
            else topImage = topImage.copy(topImage.getConfig(), true);

            Canvas tc = new Canvas(topImage);
            Bitmap bottomImage = bottom.getBitmap();
            if (bottomImage == null) return; else {
                tc.drawBitmap(bottomImage, 0, 0, null);
            }
            if (itemList.isValid(bottomIndex)) {
                top.setBitmap(topImage);
                if (bottom.equals(itemList.getFirst())) {
                    itemList.setFirst(top);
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
