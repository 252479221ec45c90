package app.image.editor.render.ops;

import android.graphics.Canvas;

import app.image.editor.render.RenderElement;
import app.image.editor.layers.BitmapItem;
import app.image.editor.layers.ItemList;

import java.util.ArrayList;
import java.util.List;

public final class OpList implements RenderElement {
    public List<RenderElement> ops = new ArrayList<>();

    public final List<RenderElement> getOps() {
        return ops;
    }

    public final void addOp(RenderElement op) {
        ops.add(op);
    }

    @Override
    public void draw(Canvas canvas, ItemList itemList) {
        for (RenderElement op: ops) {
            // 图层可能会改变，所以在每个步骤里让画布重新指向新的首图层
            BitmapItem first = itemList.getFirst();
            if (first != null) {
                canvas.setBitmap(first.getBitmap());
            }
            op.draw(canvas, itemList);
        }
    }
}
