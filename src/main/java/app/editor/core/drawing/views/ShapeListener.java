/*
 * Reports shape changes as an integer index through one callback.
 */
package app.editor.core.drawing.views;

public interface ShapeListener {
    void setOnShapeChange(Callback callback);

    interface Callback {
        void onShapeChange(int index);
    }
}
