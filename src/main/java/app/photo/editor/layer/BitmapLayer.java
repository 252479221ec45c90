/*
 * Holds one layer: a bitmap, a visibility flag and an opacity percentage starting at 100, so a new
 * layer is fully shown. Compositing reads getAlpha, which scales that percentage to Paint's 0-255
 * range.
 */
package app.photo.editor.layer;

import android.graphics.Bitmap;

import app.photo.editor.model.BitmapItem;

public class BitmapLayer implements BitmapItem {
    public Bitmap bitmap;
    public boolean visible;
    public int opacity;

    public BitmapLayer(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.visible = true;
        this.opacity = 100;
    }

    @Override
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    // Converts the 0-100 opacity to a 0-255 alpha value.
    @Override
    public int getAlpha() {
        // The float division keeps the fraction until the cast truncates: opacity 50 gives 0.5 *
        // 255 = 127.5, returned as 127. Nothing clamps the input, so 120 yields 306.
        return (int) ((((float) getOpacity()) / 100) * 255);
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    @Override
    public int getOpacity() {
        return this.opacity;
    }
}
