package app.image.editor.render.ops;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.paint.core.render.RenderOp;
import app.photo.editor.layer.BitmapLayer;
import app.paint.core.model.ItemList;
import app.paint.core.bitmaps.Copier;

public final class CreateBitmapOp implements RenderOp {
   public final Copier copier;

   public CreateBitmapOp(Copier copier) {
      this.copier = copier;
   }

   @Override
   public void draw(Canvas canvas, ItemList items) {
      BitmapLayer layer = new BitmapLayer(this.copier.createBitmap(items.size2(), items.count(), Bitmap.Config.ARGB_8888));
      items.add(0, layer);
      items.add(layer);
   }
}
