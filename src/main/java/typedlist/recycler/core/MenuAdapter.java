/*
 * Adapter that picks a row binder by the runtime class of each item. register records a class with
 * its binder and a default linker in a type pool. getItemViewType turns an item into a view type
 * from its pool index plus the linker's offset. Every other callback maps a view type back to its
 * binder through the pool. Item classes must be registered before rows are requested, or
 * getItemViewType throws.
 */
package typedlist.recycler.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items of several classes: each class registered with its
 * binder, which creates and binds the rows of that class.
 */
public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every callback; after replacing or changing the list, call refresh so RecyclerView
     * queries counts and types again.
     */
    public List<?> items;
    public final TypePool typePool = new ListTypePool();

    public MenuAdapter(List<?> items) {
        this.items = items;
    }

    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        // Removing the class first means a class registered again keeps only its latest binder.
        typePool.unregister(clazz);
        // Gives the binder a reference back to this adapter.
        binder.adapter = this;
        typePool.register(clazz, binder, new DefaultLinker<T>());
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty; the other callbacks assume the list is non-null.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int index = typePool.indexOf(item.getClass());
        if (index == -1) {
            throw new IllegalStateException("No binder registered for " + item.getClass().getName());
        }
        ItemLinker<Object> linker = (ItemLinker<Object>) typePool.getLinker(index);
        // For example, a class at pool index 2 whose linker returns 1 yields view type 3, and
        // binder(3) must then find the binder for that row.
        return index + linker.getIndex(item);
    }

    @Override
    public long getItemId(int position) {
        // The view type is computed again on each call, so this also needs the item's class to be
        // registered.
        return binder(getItemViewType(position)).getItemId(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binder(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds without payloads go through the payload path with an empty list, so binders need
        // only one bind method.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        binder(holder.getItemViewType()).bindWithPayloads(holder, items.get(position), payloads);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Holder callbacks use the view type stored on the holder, not a position in the list.
        binder(holder.getItemViewType()).onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return binder(holder.getItemViewType()).onFailedToRecycle(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        binder(holder.getItemViewType()).onViewAttached(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        binder(holder.getItemViewType()).onViewDetached(holder);
    }

    private ItemViewBinder<Object, RecyclerView.ViewHolder> binder(int viewType) {
        // Unchecked cast: the pool returns binders with their own generic types, and they are used
        // here as binders of Object.
        return (ItemViewBinder<Object, RecyclerView.ViewHolder>) typePool.getBinder(viewType);
    }
}
