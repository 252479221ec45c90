/*
 * Declares one layer: its bitmap, visibility, alpha and opacity, read and set through accessors.
 */
package app.photo.editor.model;

import android.graphics.Bitmap;

public interface BitmapItem {
    Bitmap getBitmap();
    void setBitmap(Bitmap bitmap);
    boolean isVisible();
    int getAlpha();
    void setVisible(boolean visible);
    void setOpacity(int opacity);
    int getOpacity();
}
