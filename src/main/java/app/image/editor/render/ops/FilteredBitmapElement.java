package app.image.editor.render.ops;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.photo.editor.layer.BitmapLayer;
import app.drawing.engine.layers.ItemList;
import app.drawing.engine.render.Element;

public final class FilteredBitmapElement implements Element {
    public Bitmap bitmap;

    public FilteredBitmapElement(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public void draw(Canvas canvas, ItemList list) {
        // A mutable copy lets the layer be edited while the held bitmap stays as it is.
        BitmapLayer bitmapLayer = new BitmapLayer(this.bitmap.copy(Bitmap.Config.ARGB_8888, true));
        list.insertAt(0, bitmapLayer);
        list.add(bitmapLayer);
    }
}
