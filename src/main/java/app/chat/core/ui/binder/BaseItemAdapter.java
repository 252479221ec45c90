/*
 * Base binder for a typed-list RecyclerView. Subclasses create the holder, an optional hook sees
 * each new holder, and each bind stores the item on the holder before the normal bind runs. On the
 * main thread the hook runs at once. From any other thread it is posted to the main looper, so it
 * may run after the holder has already been returned.
 */
package app.chat.core.ui.binder;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import typedlist.recycler.core.ItemViewBinder;

public abstract class BaseItemAdapter<T, VH extends ItemViewHolder<T>> extends ItemViewBinder<T, VH> {

    /**
     * Called from onCreateViewHolder and must return a new holder for the given parent.
     */
    public abstract VH createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public void onViewHolderCreated(VH viewHolder) {
    }

    @Override
    public VH onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        VH createViewHolder = createViewHolder(layoutInflater, viewGroup);
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            onViewHolderCreated(createViewHolder);
        } else {
            // the creation hook always runs on the main thread
            new Handler(Looper.getMainLooper()).post(() -> notifyViewCreated(this, createViewHolder));
        }
        return createViewHolder;
    }

    /**
     * Static bridge for the posted runnable. Its raw types let it accept any adapter and holder.
     */
    public static final void notifyViewCreated(BaseItemAdapter baseItemAdapter, ItemViewHolder viewHolder) {
        baseItemAdapter.onViewHolderCreated(viewHolder);
    }

    @Override
    public void bindWithPayloads(VH holder, T item, List<Object> list) {
        // The item is stored first so that the rest of the bind can read it through getItem().
        holder.setItem(item);
        super.bindWithPayloads(holder, item, list);
    }
}
