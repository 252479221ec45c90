/*
 * Can be enabled or disabled, and reports size start, end and reset to its callback.
 */
package app.editor.core.drawing.views;

public interface SizeListener {
    void setCallback(SizeCallback callback);
    void setActive(boolean enabled);

    interface SizeCallback {
        void onSizeStart();
        void onSizeEnd();
        void onSizeReset();
    }
}
