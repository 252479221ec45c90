package app.paint.editor.listener;

import app.colorpicker.ui.widget.ColorSelectCallback;
import app.paint.editor.contract.EditorPresenter;

/**
 * Tells the presenter that a tool (the pipette) picked a colour.
 */
public class PresenterToolbarListener implements ColorSelectCallback {
    public final EditorPresenter presenter;

    public PresenterToolbarListener(EditorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onColorSelected(int color) {
        presenter.onColorSelected();
    }
}
