package app.editor.core.canvas;

import android.graphics.Typeface;
import android.util.DisplayMetrics;

/**
 * Resources a tool reads: integer values by id and the display metrics.
 */
public interface ToolContext {

    int getInt(int id);

    DisplayMetrics getDisplayMetrics();

    default int getColor(int id) {
        return getInt(id);
    }

    /** The font of the given font resource id; null leaves the default font. */
    default Typeface getTypeface(int id) {
        return null;
    }

    /** Shows the message of the given string id to the user. */
    default void post(int messageId, Severity severity) {
    }

    default void showShortToast(int messageId) {
        post(messageId, Severity.INFO);
    }

    enum Severity {
        INFO,
        WARNING,
        ERROR
    }
}
