package app.editor.core.canvas;

import android.util.DisplayMetrics;

/**
 * Resources a tool reads: integer values by id and the display metrics.
 */
public interface ToolContext {

    int getInt(int id);

    DisplayMetrics getDisplayMetrics();
}
