/*
 * Takes a paint target state as its listener and can be redrawn.
 */
package app.editor.core.drawing.views;

public interface InvalidatableTarget {
    void setListener(PaintTarget.PaintTargetState listener);
    void invalidate();
}
