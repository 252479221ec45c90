/*
 * A show-and-hide panel that adds undo, redo, attach, flush, commit, history clearing and its
 * container.
 */
package app.editor.core.drawing.views;

import android.view.ViewGroup;

public interface PanelView extends VisibilityView {
    void undo();
    void redo();
    void attach();
    void flush();
    void commit();
    void clearHistory();
    ViewGroup getContainer();
}
