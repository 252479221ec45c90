/*
 * Keeps an ordered list of layers with index zero as the top, plus stored width, height and a
 * current-layer reference, and composites the visible layers into one bitmap. Index-based add and
 * remove report a bad index by returning false rather than throwing, and itemAt returns null out
 * of range. flatten sizes its output from the first layer's bitmap, not from width and height.
 * reset clears the layers but leaves current, width and height as they were, so current can still
 * refer to a removed layer.
 */
package app.photo.editor.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.ListIterator;

import app.photo.editor.model.BitmapItem;
import app.photo.editor.model.ItemList;

import kotlin.collections.CollectionsKt;

public class LayerStack implements ItemList {
    public final ArrayList<BitmapItem> items = new ArrayList<>();
    public int width;
    public int height;
    public BitmapItem current;

    @Override
    public ArrayList<BitmapItem> getItems() {
        return this.items;
    }

    @Override
    public boolean addAt(int index, BitmapItem layer) {
        try {
            // ArrayList.add accepts index == size as an append; a negative index or one above size
            // is caught and returns false.
            getItems().add(index, layer);
            return true;
        } catch (IndexOutOfBoundsException ignore) {
            return false;
        }
    }

    @Override
    public boolean removeAt(int index) {
        try {
            // Removal shifts later layers up by one index; current is left unchanged even when it
            // was the removed layer.
            getItems().remove(index);
            return true;
        } catch (IndexOutOfBoundsException ignore) {
            return false;
        }
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public BitmapItem itemAt(int index) {
        // getOrNull returns null for a negative or too-large index instead of throwing.
        return CollectionsKt.getOrNull(getItems(), index);
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public Bitmap flatten() {
        Canvas canvas;
        if (getItems().isEmpty()) {
            return null;
        }
        // Output size comes from the first (top) layer only; a smaller lower layer leaves white
        // around it and a larger one is cut off at the right and bottom.
        Bitmap bitmap = getItems().get(0).getBitmap();
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (createBitmap != null) {
            canvas = new Canvas(createBitmap);
        } else {
            canvas = null;
        }
        if (canvas != null) {
            // -1 is 0xFFFFFFFF, opaque white, so transparent areas of the layers flatten onto
            // white rather than staying transparent.
            canvas.drawColor(-1);
        }
        // The first item is the top layer, so layers are drawn in reverse order.
        for (BitmapItem layer : CollectionsKt.asReversed(getItems())) {
            if (layer.isVisible()) {
                Paint paint = new Paint();
                // The layer's opacity becomes the paint alpha; opacity 0 draws nothing even when
                // the layer is visible.
                paint.setAlpha(layer.getAlpha());
                if (canvas != null) {
                    canvas.drawBitmap(layer.getBitmap(), 0.0f, 0.0f, paint);
                }
            }
        }
        return createBitmap;
    }

    @Override
    public BitmapItem getCurrent() {
        return this.current;
    }

    @Override
    public void setCurrent(BitmapItem layer) {
        this.current = layer;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public ListIterator<BitmapItem> listIterator(int index) {
        return getItems().listIterator(index);
    }

    @Override
    public int positionOf(BitmapItem layer) {
        return getItems().indexOf(layer);
    }

    @Override
    public void reset() {
        getItems().clear();
    }

    @Override
    public int getCount() {
        return getItems().size();
    }
}
