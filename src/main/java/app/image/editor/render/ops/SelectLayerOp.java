package app.image.editor.render.ops;

import android.graphics.Canvas;

import app.paint.core.render.RenderOp;
import app.paint.core.model.ItemList;
import app.paint.core.model.BitmapItem;

public final class SelectLayerOp implements RenderOp {
   public int layerIndex;

   public SelectLayerOp(int layerIndex) {
      this.layerIndex = layerIndex;
   }

   @Override
   public void draw(Canvas canvas, ItemList items) {
      items.add((BitmapItem)items.items().get(this.layerIndex));
   }

   public final int getLayerIndex() {
      return this.layerIndex;
   }
}
