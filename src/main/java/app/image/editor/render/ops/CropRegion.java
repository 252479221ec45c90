/*
 * Crops every item to an inclusive pixel rectangle and sets the list's width and height to match.
 * An inverted rectangle, one lying wholly outside the image, one covering the whole image, or one
 * larger than maxArea changes nothing.
 */
package app.image.editor.render.ops;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.photo.editor.model.BitmapItem;
import app.photo.editor.model.ItemList;

import java.util.ListIterator;

/**
 * 将所有层裁剪到一个范围
 */
public final class CropRegion implements Renderable {
    public int left;
    public int top;
    public int right;
    public int bottom;
    /**
     * The largest allowed crop area, measured as width times height in pixels.
     */
    public int maxArea;

    public CropRegion(int left, int top, int right, int bottom, int maxArea) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.maxArea = maxArea;
    }

    public final int getLeft() {
        return left;
    }

    public final int getTop() {
        return top;
    }

    public final int getRight() {
        return right;
    }

    public final int getBottom() {
        return bottom;
    }

    public final int getMaxArea() {
        return maxArea;
    }

    @Override
    public void draw(Canvas canvas, ItemList itemList) {
        // Right and bottom are inclusive, which is why a full selection ends at width - 1 and
        // height - 1. A rectangle that only partly overlaps the image still passes these checks.
        if (right >= left && bottom >= top
                && left < itemList.getWidth() && right >= 0
                && top < itemList.getHeight() && bottom >= 0) {
            // 如果是一个合法的、但是完整的选区，那么就什么也不做
            if (left == 0 && right == itemList.getWidth() - 1
                    && bottom == itemList.getHeight() - 1 && top == 0) return;
            // 如果面积超限，也什么都不做
            if ((right + 1 - left) * (bottom + 1 - top) > maxArea) return;
            // 计算矩形的宽高
            int width = (right + 1) - left;
            // Inclusive edges add one: left 10 and right 19 give width 10, and top 5 and bottom 24
            // give height 20.
            int height = (bottom + 1) - top;
            ListIterator<BitmapItem> iterator = itemList.listIterator(0);
            while (iterator.hasNext()) {
                BitmapItem bitmapItem = iterator.next();
                Bitmap bitmap = bitmapItem.getBitmap();
                Bitmap scaledBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());
                Canvas scaledCanvas = new Canvas(scaledBitmap);
                // Drawing at (-left, -top) shifts the source so that the crop's top-left corner
                // lands at (0,0) in the new bitmap.
                scaledCanvas.drawBitmap(bitmap, -left, -top, null);

                bitmapItem.setBitmap(scaledBitmap);
            }

            itemList.setHeight(height);
            itemList.setWidth(width);
        }
    }
}
