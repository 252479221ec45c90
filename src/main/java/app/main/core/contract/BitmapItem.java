/*
 * Describes a bitmap entry in an ordered collection, carrying its image, rotation, index position
 * and visibility flag.
 */
package app.main.core.contract;

import android.graphics.Bitmap;

public interface BitmapItem {
    void setBitmap(Bitmap bitmap);
    Bitmap getBitmap();
    int getRotation();
    int getIndex();
    void setIndex(int index);
    boolean isVisible();
    void setVisible(boolean visible);
}
