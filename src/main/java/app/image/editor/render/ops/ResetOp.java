/*
 * A render step that resets the item list and draws nothing on the canvas.
 */
package app.image.editor.render.ops;

import android.graphics.Canvas;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.photo.editor.model.ItemList;

public final class ResetOp implements Renderable {
   @Override
   public void draw(Canvas canvas, ItemList items) {
      items.reset();
   }
}
