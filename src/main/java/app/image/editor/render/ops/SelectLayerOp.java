/*
 * Makes the item at a fixed position in the list the current item.
 */
package app.image.editor.render.ops;

import android.graphics.Canvas;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.photo.editor.model.ItemList;
import app.photo.editor.model.BitmapItem;

public final class SelectLayerOp implements Renderable {
   public int layerIndex;

   public SelectLayerOp(int layerIndex) {
      this.layerIndex = layerIndex;
   }

   @Override
   public void draw(Canvas canvas, ItemList items) {
      // The index must lie within the list or get throws, and the element there is cast to
      // BitmapItem.
      items.setCurrent((BitmapItem)items.getItems().get(this.layerIndex));
   }

   public final int getLayerIndex() {
      return this.layerIndex;
   }
}
