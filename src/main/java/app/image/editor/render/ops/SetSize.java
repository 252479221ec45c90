/*
 * Sets the item list's width and height to the stored values without touching the canvas or any
 * bitmap. Unlike cropping, it leaves every item's pixels as they are.
 */
package app.image.editor.render.ops;

import android.graphics.Canvas;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.photo.editor.model.ItemList;

public final class SetSize implements Renderable {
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
        itemList.setWidth(width);
        itemList.setHeight(height);
    }
}
