package app.editor.core.drawing.views;

import app.editor.core.tools.figures.ShapeStyle;
import drawing.app.editor.tools.shape.ShapeType;

/**
 * Takes brush state, size and index, and reports changes back through its Callback.
 */
public interface PaintListener {
    void setOnStateChange(ShapeStyle state);
    void setOnSizeChange(ShapeType size);
    void setCallback(Callback callback);
    void setProgress(int index);

    interface Callback {
        void onIndex(int index);
        void onStateChange(ShapeStyle state);
        void onSize(ShapeType size);
    }
}
