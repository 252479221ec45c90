/*
 * A PaintTarget whose extra callback reports an integer value and an index.
 */
package app.editor.core.drawing.views;

public interface ExtendedPaintTarget extends PaintTarget {
    void setExtendedCallback(Callback callback);

    interface Callback {
        void onValue(int value);
        void onExtendedIndex(int index);
    }
}
