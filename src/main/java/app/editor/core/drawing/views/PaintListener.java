package app.editor.core.drawing.views;

import app.editor.core.drawing.brush.BrushSize;
import app.editor.core.drawing.brush.BrushState;

/**
 * Takes brush state, size and index, and reports changes back through its Callback.
 */
public interface PaintListener {
    void setState(BrushState state);
    void setSize(BrushSize size);
    void setCallback(Callback callback);
    void setIndex(int index);

    interface Callback {
        void onIndex(int index);
        void onState(BrushState state);
        void onSize(BrushSize size);
    }
}
