package app.image.editor.render.ops;

import android.graphics.Canvas;

import app.image.editor.render.RenderElement;
import app.image.editor.layers.BitmapItem;
import app.image.editor.layers.ItemList;

public final class SelectLayer implements RenderElement {
    public int index;

    public SelectLayer(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

    @Override
    public void draw(Canvas canvas, ItemList itemList) {
        if (itemList.isValid(index)) {
            BitmapItem item = itemList.get(0);
            if (item != null) {
                itemList.setFirst(item);
            }
        }
    }
}
