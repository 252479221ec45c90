/*
 * A view that can be shown, hidden or toggled, that reports its visibility, and that calls back on
 * show and hide.
 */
package app.editor.core.drawing.views;

public interface VisibilityView {
    void setVisibilityCallback(Callback callback);
    void show();
    void hide();
    void toggle();
    boolean isVisible();

    interface Callback {
        void onShow();
        void onHide();
    }
}
