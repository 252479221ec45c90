package app.editor.core.canvas.host;

import android.view.ViewGroup;

/**
 * The editing session a tool works in: the container of its option panels.
 */
public interface EditSession {

    void begin();

    ViewGroup getContainer();
}
