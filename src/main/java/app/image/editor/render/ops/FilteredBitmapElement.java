/*
 * Adds a layer rather than painting. Each draw wraps a fresh mutable ARGB_8888 copy of the held
 * bitmap in a BitmapLayer, inserts it at the front of the item list and makes it current. The held
 * bitmap is never modified, and every draw adds another layer.
 */
package app.image.editor.render.ops;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.photo.editor.layer.BitmapLayer;
import app.photo.editor.model.ItemList;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;

public final class FilteredBitmapElement implements Renderable {
    public Bitmap bitmap;

    public FilteredBitmapElement(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public void draw(Canvas canvas, ItemList list) {
        BitmapLayer bitmapLayer = new BitmapLayer(this.bitmap.copy(Bitmap.Config.ARGB_8888, true));
        list.addAt(0, bitmapLayer);
        list.setCurrent(bitmapLayer);
    }
}
