/*
 * Binder whose holders are plain ItemViewHolders inflated from a single fixed layout resource.
 */
package app.chat.core.ui.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class LayoutResAdapter<T> extends BaseItemAdapter<T, ItemViewHolder<T>> {
    public final int layoutRes;

    @Override
    public ItemViewHolder<T> createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the row gets its layout params.
        return new ItemViewHolder<T>(inflater.inflate(this.layoutRes, parent, false));
    }

    public LayoutResAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }
}
