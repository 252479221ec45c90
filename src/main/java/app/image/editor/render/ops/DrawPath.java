/*
 * Draws the stored path with the stored paint in the canvas's current coordinates, ignoring the
 * item list. The path is read when draw runs, so a reassigned path is the one drawn.
 */
package app.image.editor.render.ops;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.photo.editor.model.ItemList;

public final class DrawPath implements Renderable {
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
