package app.image.editor.render.ops;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.paint.core.render.RenderOp;
import app.paint.core.model.ItemList;
import app.paint.core.model.BitmapItem;

import java.util.ListIterator;

public final class ResizeOp implements RenderOp {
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
         if (bMap != null) {
            Bitmap scaled = Bitmap.createScaledBitmap(bMap, this.getWidth(), this.getHeight(), true);
            bm.setBitmap(scaled);
         }
      }

      ar.ensureCapacity(this.height);
      ar.removeAt(this.width);
   }
}
