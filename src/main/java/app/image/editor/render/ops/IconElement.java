package app.image.editor.render.ops;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;

import app.editor.core.drawing.ElementRef;
import app.editor.core.drawing.ResultHolder;
import app.photo.editor.model.ItemList;

/**
 * A colour change in the command stack: rendering it (again, on redo) gives the current tool that
 * colour on the main thread; undo and redo step past it.
 */
public final class IconElement implements ColorOp {
    public final ResultHolder toolHolder;
    public final Context context;
    public final int color;

    public IconElement(ResultHolder toolHolder, Context context, int color) {
        this.toolHolder = toolHolder;
        this.context = context;
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void draw(Canvas canvas, ItemList items) {
        new Handler(context.getMainLooper()).post(() -> {
            ElementRef tool = toolHolder.getResult();
            if (tool != null) {
                tool.setColor2(color);
            }
        });
    }
}
