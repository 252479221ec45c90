package app.editor.core.ui;

import android.graphics.Point;

/** Places a surface point on a view of a given size. */
public final class Viewport {

    /** The point's offset from the centre of a view of width x height. */
    public Point toScreen(float x, float y, int width, int height) {
        return new Point((int) x - width / 2, (int) y - height / 2);
    }
}
