package app.editor.core.drawing.views;

import app.editor.core.drawing.FontFamily;

/**
 * setTool passes every tool field at once; Callback reports each field separately, FontFamily
 * through onToolChange.
 */
public interface ToolListener {
    void setToolCallback(ToolCallback callback);
    void setTool(boolean visible, boolean active, boolean enabled, String tool, int index, FontFamily fontOption);

    interface ToolCallback {
        void onToolChange(FontFamily value);
        void onToolVisible(boolean visible);
        void onToolActive(boolean active);
        void onToolEnabled(boolean enabled);
        void onToolSize(int index);
        void onToolName(String name);
    }
}
