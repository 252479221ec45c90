/*
 * Declares an abstract RecyclerView adapter that also serves as a SelectableSource, so each
 * subclass supplies the selectable item for every position.
 */
package app.document.core.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.main.core.contract.Marker;
import app.main.core.contract.SelectableSource;
import app.main.core.contract.SelectableItem;

public abstract class ItemAdapter extends RecyclerView.Adapter implements SelectableSource {
    /**
     * Subclasses map adapter position i to the SelectableItem shown there.
     */
    @Override
    public abstract SelectableItem getSelectable(int i);

    public final Marker getMarker() {
        throw null;
    }

    public final void clear() {
        throw null;
    }
}
