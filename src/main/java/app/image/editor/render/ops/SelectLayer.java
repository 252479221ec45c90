/*
 * Makes the item at index current when the index is between 0 and getCount() - 1 and the item
 * there is not null. Otherwise the current item stays as it was, and nothing is drawn.
 */
package app.image.editor.render.ops;

import android.graphics.Canvas;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.photo.editor.model.BitmapItem;
import app.photo.editor.model.ItemList;

public final class SelectLayer implements Renderable {
    public int index;

    public SelectLayer(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

    @Override
    public void draw(Canvas canvas, ItemList itemList) {
        if (index >= 0 && index < itemList.getCount()) {
            BitmapItem item = itemList.itemAt(index);
            if (item != null) {
                itemList.setCurrent(item);
            }
        }
    }
}
