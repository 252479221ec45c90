/*
 * Controls the container where the current tool puts its option panel. The presenter toggles and
 * resets it through ToolOptionsController, while the tool reaches it through EditSession and
 * VisibilityView. All show and hide paths end in setVisible, which changes the container's
 * visibility, asks the refresh callback to redraw, and then notifies the tool's visibility
 * callback. Until attach gives it a container, the panel counts as hidden, but refresh and the
 * callback still run.
 */
package app.paint.editor.tools.implementation;

import android.view.View;
import android.view.ViewGroup;

import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.views.VisibilityView;
import app.paint.editor.tools.ToolOptionsController;
import app.paint.editor.ui.ScreenSize;
import app.photo.editor.model.ItemList;

/**
 * The container the tools put their option panels in; hiding or showing it redraws the surface.
 */
public class DefaultToolOptionsController implements ToolOptionsController, EditSession, VisibilityView {

    /**
     * Called on every visibility change so the surface can redraw.
     */
    public interface RefreshCallback {
        void refresh();
    }

    public final ItemList document;
    public final ScreenSize screenSize;
    public final RefreshCallback refreshCallback;
    public ViewGroup container;
    /**
     * Set by the current tool. ToolbarPresenter clears it to null before creating the next tool.
     */
    public VisibilityView.Callback visibilityCallback;

    public DefaultToolOptionsController(ItemList document, ScreenSize screenSize, RefreshCallback refreshCallback) {
        this.document = document;
        this.screenSize = screenSize;
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void attach(ViewGroup container) {
        this.container = container;
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void begin() {
        setVisible(true);
    }

    @Override
    public void toggle() {
        setVisible(!isVisible());
    }

    @Override
    public boolean isVisible() {
        // False before attach, so toggle then calls setVisible(true).
        return container != null && container.getVisibility() == View.VISIBLE;
    }

    @Override
    public void reset() {
        setVisible(false);
    }

    public void setVisible(boolean visible) {
        if (container != null) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // Runs even when there is no container yet.
        refreshCallback.refresh();
        if (visibilityCallback != null) {
            // Notifies the callback only after the container's visibility has changed, so the tool
            // sees the new state.
            if (visible) {
                visibilityCallback.onShow();
            } else {
                visibilityCallback.onHide();
            }
        }
    }

    @Override
    public void setVisibilityCallback(VisibilityView.Callback callback) {
        visibilityCallback = callback;
    }

    @Override
    public void attach() {
        show();
    }

    @Override
    public void show() {
        setVisible(true);
    }

    @Override
    public void hide() {
        setVisible(false);
    }
}
