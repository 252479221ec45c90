/*
 * Inserts copies of the given items at the front of the item list, keeping their order, as new
 * bitmap layers with the same opacity. It then makes the item at index 0 current.
 */
package app.image.editor.render.ops;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.photo.editor.layer.BitmapLayer;
import app.photo.editor.model.BitmapItem;
import app.photo.editor.model.ItemList;

import java.util.List;

/**
 * 将给定的图层元素拷贝到图层列表中
 */
public final class CopyBitmaps implements Renderable {
    public List<? extends BitmapItem> layers;

    public CopyBitmaps(List<? extends BitmapItem> layers) {
        this.layers = layers;
    }

    @SuppressWarnings("unchecked")
    public final List<BitmapItem> getLayers() {
        return (List<BitmapItem>) layers;
    }

    @Override
    public void draw(Canvas canvas, ItemList itemList) {
        // 将副本存入图层列表中
        int index = 0;
        for (BitmapItem bi: getLayers()) {
            // Each bitmap is copied as a mutable ARGB_8888 bitmap, so later drawing on the new
            // layer leaves the source item unchanged.
            Bitmap bitmap = bi.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            BitmapLayer layer = new BitmapLayer(bitmap);
            layer.setOpacity(bi.getOpacity());
            itemList.addAt(index++, layer);
        }
        // 让首图层也指向第一个图层
        itemList.setCurrent(itemList.itemAt(0));
    }
}
