package app.editor.core.drawing.views;

import app.editor.core.drawing.FontOption;

/**
 * setTool passes every tool field at once; Callback reports each field separately, FontOption
 * through onToolChange.
 */
public interface ToolListener {
    void setToolCallback(Callback callback);
    void setTool(boolean visible, boolean active, boolean enabled, String tool, int index, FontOption fontOption);

    interface Callback {
        void onToolChange(FontOption value);
        void onToolVisible(boolean visible);
        void onToolActive(boolean active);
        void onToolEnabled(boolean enabled);
        void onToolIndex(int index);
        void onToolName(String name);
    }
}
