package app.editor.core.canvas.host;

import android.view.ViewGroup;

import app.editor.core.drawing.views.VisibilityView;

/**
 * The editing session a tool works in: the container of its option panels.
 */
public interface EditSession {

    void begin();

    ViewGroup getContainer();

    /** Called when the session's option panel is shown or hidden. */
    default void setVisibilityCallback(VisibilityView.Callback callback) {
    }

    /** Shows the tool's option panel once it is set up. */
    default void attach() {
        begin();
    }

    default void init() {
        begin();
    }

    default void activate() {
        begin();
    }
}
