package app.image.editor.render.ops;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.image.editor.render.RenderElement;
import app.image.editor.layers.ItemList;

public final class DrawPath implements RenderElement {
    public final Paint paint;
    public Path path;

    public DrawPath(Paint paint, Path path) {
        this.paint = paint;
        this.path = path;
    }

    public final Paint getPaint() {
        return paint;
    }

    public final Path getPath() {
        return path;
    }

    @Override
    public void draw(Canvas canvas, ItemList itemList) {
        canvas.drawPath(getPath(), getPaint());
    }
}
