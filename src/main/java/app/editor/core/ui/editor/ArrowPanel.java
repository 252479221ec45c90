package app.editor.core.ui.editor;

import android.view.ViewGroup;

/**
 * Option panel of the arrow tool: besides the paint it keeps the length of the arrow head.
 */
public final class ArrowPanel extends SimpleView {

    public float headLength = 40f;

    public ArrowPanel(ViewGroup container) {
        super(container);
    }
}
