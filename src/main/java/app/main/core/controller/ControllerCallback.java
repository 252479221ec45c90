/*
 * Adapts color selection to the editor: the position reported through the color picker callback is
 * passed straight to Editor.seekTo.
 */
package app.main.core.controller;

import app.colorpicker.ui.widget.ColorSelectCallback;
import app.main.core.contract.Editor;

public final class ControllerCallback implements ColorSelectCallback {

    public final Editor editor;

    public ControllerCallback(Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onColorSelected(int position) {
        editor.seekTo(position);
    }

}
