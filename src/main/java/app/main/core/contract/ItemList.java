/*
 * Declares an indexed collection of BitmapItem entries with lookup, insertion, removal, position
 * moves, iteration from an index and size queries, plus a single Bitmap accessor.
 */
package app.main.core.contract;

import android.graphics.Bitmap;

import java.util.List;
import java.util.ListIterator;

public interface ItemList {
    BitmapItem get2(int index);
    Bitmap getBitmap();
    void append(BitmapItem item);
    int indexOf2(BitmapItem item);
    boolean isValid(int index);
    BitmapItem first();
    boolean insertAt(int position, BitmapItem item);
    void moveTo(int position);
    void reset();
    void removeAt(int index);
    int count();
    ListIterator<BitmapItem> listIterator(int index);
    List<BitmapItem> items();
    int capacity();
    int size2();
}
