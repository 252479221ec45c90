/*
 * Runs its ops in the order they were added, all against one canvas and one item list.
 */
package app.image.editor.render.ops;

import android.graphics.Canvas;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.photo.editor.model.BitmapItem;
import app.photo.editor.model.ItemList;

import java.util.ArrayList;
import java.util.List;

public final class OpList implements Renderable {
    public List<Renderable> ops = new ArrayList<>();

    public final List<Renderable> getOps() {
        return ops;
    }

    public final void addOp(Renderable op) {
        ops.add(op);
    }

    @Override
    public void draw(Canvas canvas, ItemList itemList) {
        for (Renderable op: ops) {
            // 图层可能会改变，所以在每个步骤里让画布重新指向新的首图层
            BitmapItem first = itemList.getCurrent();
            if (first != null) {
                canvas.setBitmap(first.getBitmap());
            }
            op.draw(canvas, itemList);
        }
    }
}
