package app.document.core.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.document.core.contract.Marker;
import app.document.core.contract.Selectable;
import app.document.core.contract.SelectableItem;

public abstract class ItemAdapter extends RecyclerView.Adapter implements Selectable {
    @Override
    public abstract SelectableItem getSelectable(int i);

    public final Marker getMarker() {
        throw null;
    }

    public final void clear() {
        throw null;
    }
}
