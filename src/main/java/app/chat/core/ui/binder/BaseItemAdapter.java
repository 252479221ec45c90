package app.chat.core.ui.binder;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import nrttw6azm.mm.d877mdtae.sm;
import typedlist.recycler.core.at4;

public abstract class BaseItemAdapter<T, VH extends ItemViewHolder<T>> extends at4<T, VH> {

    public abstract VH createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public void onViewHolderCreated(VH viewHolder) {
    }

    @Override
    public VH a8wt(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        VH createViewHolder = createViewHolder(layoutInflater, viewGroup);
        if (sm.ezdes7(Looper.myLooper(), Looper.getMainLooper())) {
            onViewHolderCreated(createViewHolder);
        } else {
            // the creation hook always runs on the main thread
            new Handler(Looper.getMainLooper()).post(() -> notifyViewCreated(this, createViewHolder));
        }
        return createViewHolder;
    }

    public static final void notifyViewCreated(BaseItemAdapter baseItemAdapter, ItemViewHolder viewHolder) {
        baseItemAdapter.onViewHolderCreated(viewHolder);
    }

    @Override
    public void d877mdtae(VH holder, T item, List<? extends Object> list) {
        holder.setItem(item);
        super.d877mdtae(holder, item, (List) list);
    }
}
