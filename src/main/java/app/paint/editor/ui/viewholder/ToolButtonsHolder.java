package app.paint.editor.ui.viewholder;

import android.view.View;

/**
 * The layout that holds one button per tool.
 */
public class ToolButtonsHolder {
    public final View layout;

    public ToolButtonsHolder(View layout) {
        this.layout = layout;
    }

    public View getLayout() {
        return layout;
    }
}
