/*
 * Adapts one View to the Overlay interface, where shown means VISIBLE and hidden means GONE.
 */
package app.document.core.ui.holder;

import android.view.View;

import app.main.core.contract.Overlay;

public final class OverlayView implements Overlay {
    public final View view;

    public OverlayView(View view) {
        this.view = view;
    }

    @Override
    public boolean isVisible() {
        // INVISIBLE counts as not visible, the same as GONE.
        return this.view.getVisibility() == View.VISIBLE;
    }

    @Override
    public void show() {
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        this.view.setVisibility(View.GONE);
    }

    public final View getView() {
        return this.view;
    }
}
