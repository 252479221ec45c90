/*
 * Anything that can hand over the Canvas it draws on.
 */
package drawing.editor.engine.canvas;

import android.graphics.Canvas;

public interface CanvasHolder {
    Canvas getCanvas();
}
