package app.paint.editor.factory;

import android.graphics.Canvas;

import drawing.editor.engine.canvas.CanvasHolder;

/**
 * Gives the command stack a fresh canvas for each render.
 */
public class BaseFactory implements CanvasHolder {
    @Override
    public Canvas getCanvas() {
        return new Canvas();
    }
}
