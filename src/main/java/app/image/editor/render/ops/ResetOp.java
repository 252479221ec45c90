package app.image.editor.render.ops;

import android.graphics.Canvas;

import app.paint.core.render.RenderOp;
import app.paint.core.model.ItemList;

public final class ResetOp implements RenderOp {
   @Override
   public void draw(Canvas canvas, ItemList items) {
      items.reset();
   }
}
