package app.paint.editor.tools;

import android.view.ViewGroup;

/**
 * Shows and hides the option panel of the current tool.
 */
public interface ToolOptionsController {
    void attach(ViewGroup container);

    void toggle();

    boolean isVisible();

    void reset();
}
