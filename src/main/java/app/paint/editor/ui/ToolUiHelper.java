/*
 * Highlights the selected tool's button by comparing the kind of the element in the shared holder
 * with the kind of each tool type.
 */
package app.paint.editor.ui;

import android.app.Activity;
import android.view.View;

import app.editor.core.drawing.ElementRef;
import app.editor.core.drawing.ResultHolder;
import app.paint.editor.tools.ToolType;

/**
 * Marks the button of the current tool as selected.
 */
public class ToolUiHelper {
    public final Activity activity;
    public final ResultHolder toolHolder;

    public ToolUiHelper(Activity activity, ResultHolder toolHolder) {
        this.activity = activity;
        this.toolHolder = toolHolder;
    }

    /**
     * Visits every tool type so the previous selection is cleared too; buttons missing from the
     * layout are skipped, and an empty holder leaves no button selected.
     */
    public void showCurrentTool() {
        ElementRef tool = toolHolder.getResult();
        for (ToolType type : ToolType.values()) {
            View button = activity.findViewById(type.getToolButtonId());
            if (button != null) {
                button.setSelected(tool != null && tool.getKind() == type.getKind());
            }
        }
    }
}
