package app.editor.core.drawing.views;

/**
 * An enable flag plus a Callback for size start, end and reset.
 */
public interface SizeListener {
    void setCallback(Callback callback);
    void setEnabled(boolean enabled);

    interface Callback {
        void onSizeStart();
        void onSizeEnd();
        void onSizeReset();
    }
}
