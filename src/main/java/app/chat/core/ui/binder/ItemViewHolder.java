/*
 * RecyclerView holder that keeps the bound item and its own cache of child views, keyed by id.
 * getView checks the SparseArray first and falls back to findViewById. Only views that are found
 * get cached, so an id with no view is searched again on every call.
 */
package app.chat.core.ui.binder;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public class ItemViewHolder<T> extends RecyclerView.ViewHolder {
    public T item;

    // views already looked up, keyed by id; created on first use
    public final Lazy viewCacheLazy = LazyKt.lazy(ViewCacheFactory.instance);

    public void setItem(T item) {
        this.item = item;
    }

    public T getItem() {
        return this.item;
    }

    /**
     * The result is an unchecked cast, so asking for the wrong view type fails at the caller and
     * not here.
     */
    public final <T extends View> T getView(int viewId) {
        SparseArray viewCache = getViewCache();
        View view = (View)viewCache.get(viewId);
        if (view == null) {
            view = (View) this.itemView.findViewById(viewId) ;
            if (view != null) {
                this.getViewCache().put(viewId, view);
            }
        }
        return (T) view;
    }

    /**
     * Throws a NullPointerException when the item view has no child with this id.
     */
    public final <T extends View> T findViewNotNull(int viewId) {
        T view = this.getView(viewId);
        Intrinsics.checkNotNull(view);
        return view;
    }

    public final SparseArray<View> getViewCache() {
        return (SparseArray)this.viewCacheLazy.getValue();
    }

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
