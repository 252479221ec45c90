package app.image.editor.render.ops;

import android.graphics.Canvas;

import app.image.editor.render.RenderElement;
import app.image.editor.layers.ItemList;

public final class SetSize implements RenderElement {
    public int width;
    public int height;

    public SetSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas, ItemList itemList) {
        itemList.removeAt(width);
        itemList.setHeight(height);
    }
}
