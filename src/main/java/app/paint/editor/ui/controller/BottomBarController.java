/*
 * Shows and hides the editor's bottom panels by view id, and closes the tool buttons and the tool
 * options once drawing starts.
 */
package app.paint.editor.ui.controller;

import android.app.Activity;
import android.view.View;

import com.calnofen.mindgptcts.R;

import app.editor.core.drawing.ResultHolder;
import app.paint.editor.tools.ToolOptionsController;
import app.photo.editor.model.ItemList;

/**
 * The bottom panels (tool buttons, colours, tool options): a touch on the drawing closes them.
 */
public class BottomBarController {
    public final Activity activity;
    public final ItemList document;
    public final ToolOptionsController toolOptions;
    public final ResultHolder toolHolder;

    public BottomBarController(Activity activity, ItemList document, ToolOptionsController toolOptions,
                               ResultHolder toolHolder) {
        this.activity = activity;
        this.document = document;
        this.toolOptions = toolOptions;
        this.toolHolder = toolHolder;
    }

    /**
     * Flips between VISIBLE and GONE, so an INVISIBLE panel becomes VISIBLE; an id not found in
     * the layout is ignored.
     */
    public void toggle(int panelId) {
        View panel = activity.findViewById(panelId);
        if (panel != null) {
            panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Hides the tool buttons, and resets the options panel only when it is showing, so a stroke on
     * the drawing clears both out of the way.
     */
    public void onDrawingStarted() {
        View tools = activity.findViewById(R.id.tool_buttons);
        if (tools != null) {
            tools.setVisibility(View.GONE);
        }
        if (toolOptions.isVisible()) {
            toolOptions.reset();
        }
    }
}
