/*
 * Per-type base that creates view holders and fills them with items. A plain bind and a bind with
 * payloads both end in onBindViewHolder, and the hooks for item id, recycling and attach/detach
 * default to neutral answers.
 */
package typedlist.recycler.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {
    /**
     * Public and read through getAdapter; nothing here assigns it.
     */
    public MenuAdapter adapter;

    public final MenuAdapter getAdapter() {
        return adapter;
    }

    public abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, T item);

    /**
     * By default the payloads are ignored and the whole holder is rebound.
     */
    public void bindWithPayloads(VH holder, T item, List<Object> payloads) {
        onBindViewHolder(holder, item);
    }

    /**
     * Returns -1 by default for every item.
     */
    public long getItemId(T item) {
        return -1;
    }

    public void onViewRecycled(VH holder) {
    }

    public boolean onFailedToRecycle(VH holder) {
        return false;
    }

    public void onViewAttached(VH holder) {
    }

    public void onViewDetached(VH holder) {
    }
}
