/*
 * A render step that makes an ARGB_8888 bitmap matching the item list's width and height through
 * the copier, wraps it in a BitmapLayer, and inserts that layer into the list.
 */
package app.image.editor.render.ops;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.photo.editor.layer.BitmapLayer;
import app.photo.editor.model.ItemList;
import app.drawing.engine.copy.Copier;

public final class CreateBitmapOp implements Renderable {
   public final Copier copier;

   public CreateBitmapOp(Copier copier) {
      this.copier = copier;
   }

   @Override
   public void draw(Canvas canvas, ItemList items) {
      BitmapLayer layer = new BitmapLayer(this.copier.createBitmap(items.getWidth(), items.getHeight(), Bitmap.Config.ARGB_8888));
      // Index 0 places the new layer before every existing item, and setCurrent then makes it, not
      // the previous layer, the current one.
      items.addAt(0, layer);
      items.setCurrent(layer);
   }
}
