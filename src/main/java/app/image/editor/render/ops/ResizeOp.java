/*
 * Scales every item's bitmap in the list to one fixed width and height, then stores that size on
 * the list itself.
 */
package app.image.editor.render.ops;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.photo.editor.model.ItemList;
import app.photo.editor.model.BitmapItem;

import java.util.ListIterator;

public final class ResizeOp implements Renderable {
   public int width;
   public int height;

   public ResizeOp(int width, int height) {
      this.width = width;
      this.height = height;
   }

   public final int getWidth() {
      return this.width;
   }

   public final int getHeight() {
      return this.height;
   }

   @Override
   public void draw(Canvas canvas, ItemList ar) {
      ListIterator<BitmapItem> iterator = ar.listIterator(0);

      while(iterator.hasNext()) {
         BitmapItem bm = iterator.next();
         Bitmap bMap = bm.getBitmap();
         // Items without a bitmap are skipped and left in the list unchanged.
         if (bMap != null) {
            // Filtered scaling to the exact target, ignoring aspect ratio: a 200x100 bitmap with
            // target 50x50 becomes 50x50.
            Bitmap scaled = Bitmap.createScaledBitmap(bMap, this.getWidth(), this.getHeight(), true);
            bm.setBitmap(scaled);
         }
      }

      // Set after the loop so the list's size matches the scaled bitmaps.
      ar.setHeight(this.height);
      ar.setWidth(this.width);
   }
}
