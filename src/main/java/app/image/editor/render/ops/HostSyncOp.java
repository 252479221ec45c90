/*
 * Pushes a stored integer, reported as the color, to the holder's current result and to the
 * activity's navigation holder, always on the UI thread. Each draw picks one of three paths from
 * the result's type and the firstRun flag, then queues an onColorChanged call. The context must be
 * a MainActivity, since each path casts it.
 */
package app.image.editor.render.ops;

import android.content.Context;
import android.graphics.Canvas;

import app.feature.account.MainActivity;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.editor.core.drawing.ElementRef;
import app.editor.core.drawing.ResultHolder;
import app.editor.core.tools.shapes.StrokeTool;
import app.photo.editor.model.ItemList;

public final class HostSyncOp implements ColorOp {
   public ResultHolder host;
   public Context context;
   public int index;
   /**
    * Starts true and is cleared only by the first draw that sees a StrokeTool result; it chooses
    * between notifyResume and applyToHost.
    */
   public boolean firstRun;

   public HostSyncOp(ResultHolder host, Context context, int index) {
      this.host = host;
      this.context = context;
      this.index = index;
      this.firstRun = true;
   }

   /**
    * Skips the update when the holder has no result yet.
    */
   public static final void notifyReady(HostSyncOp op) {
      ElementRef result = op.getHost().getResult();
      if (result != null) {
         result.setColor2(op.getColor());
      }

   }

   public static final void notifyResume(HostSyncOp op) {
      ElementRef result = op.getHost().getResult();
      if (result != null) {
         result.setColor2(op.getColor());
      }

   }

   /**
    * Casts without a null check; draw calls this only on the branch where the result was a
    * StrokeTool.
    */
   public static final void applyToHost(HostSyncOp op) {
      ElementRef result = op.getHost().getResult();
      ((StrokeTool)result).refreshState(op.getColor());
   }

   /**
    * Called on every draw, whatever branch ran before it.
    */
   public static final void flushQueue(HostSyncOp op) {
      ((MainActivity)op.getContext()).navigationHolder.onColorChanged(op.getColor());
   }

   public final Context getContext() {
      return this.context;
   }

   public final ResultHolder getHost() {
      return this.host;
   }

   @Override
   public void draw(Canvas canvas, ItemList items) {
      // A stroke tool is only resumed on its first run; later runs apply the state to it.
      if (!(this.host.getResult() instanceof StrokeTool)) {
         ((MainActivity)this.context).runOnUiThread(() -> {
           HostSyncOp.notifyReady(this);
         });
      } else if (this.host.getResult() instanceof StrokeTool && !this.firstRun) {
         ((MainActivity)this.context).runOnUiThread(() -> applyToHost(this));
      } else {
         ((MainActivity)this.context).runOnUiThread(() -> {
           notifyResume(this);
         });
         // Cleared on the calling thread right after posting, so the next draw takes the
         // applyToHost path even if the posted task has not run yet.
         this.firstRun = false;
      }

      ((MainActivity)this.context).runOnUiThread(() -> {
         flushQueue(this);
      });
   }

   /**
    * The index passed to the constructor is the value reported as the color.
    */
   @Override
   public int getColor() {
      return this.index;
   }
}
