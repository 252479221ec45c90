package app.feature.account;

import app.paint.editor.ui.ToolUiHelper;

/**
 * The tool-button helper of the editor that is open.
 */
public final class ToolUiRegistry {
    public static ToolUiHelper helper;

    public static void setHelper(ToolUiHelper toolUiHelper) {
        helper = toolUiHelper;
    }
}
