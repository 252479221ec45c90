package app.editor.core.drawing.views;

import app.editor.core.tools.figures.ShapeStyle;
import drawing.app.editor.tools.shape.ShapeType;

/**
 * Takes the shape, its style and stroke width, and reports changes back through its Callback.
 */
public interface PaintListener {
    void setShapeStyle(ShapeStyle style);
    void setShape(ShapeType shape);
    void setCallback(Callback callback);
    void setProgress(int index);

    interface Callback {
        void onStrokeWidthChanged(int width);
        void onStyleChanged(ShapeStyle style);
        void onShapeChanged(ShapeType shape);
    }
}
