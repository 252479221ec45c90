/*
 * Declares a drawing's layer stack: an ordered list of BitmapItem layers with one current layer, a
 * shared width and height, and flatten to combine the layers into one bitmap.
 */
package app.photo.editor.model;

import android.graphics.Bitmap;

import java.util.List;
import java.util.ListIterator;

public interface ItemList {
    List<BitmapItem> getItems();
    boolean addAt(int index, BitmapItem layer);
    boolean removeAt(int index);
    void setHeight(int height);
    BitmapItem itemAt(int index);
    int getHeight();
    Bitmap flatten();
    BitmapItem getCurrent();
    void setCurrent(BitmapItem layer);
    void setWidth(int width);
    int getWidth();
    ListIterator<BitmapItem> listIterator(int index);
    int positionOf(BitmapItem layer);
    void reset();
    int getCount();
}
