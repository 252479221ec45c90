/*
 * Binds AiPaintNewItemBean rows into the item_ai_paint layout with an icon and a title. Each row
 * whose bean is in the held list shows a selection mark. A click passes the row's bean to the
 * subclass through onItemSelected. Nothing here changes the list, so whoever owns it must update
 * it and rebind before the marks can move.
 */
package app.core.common.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import trade.chatgpt.matrix.main.bean.AiPaintNewItemBean;

import app.base.base.main.LayoutIds;
import app.core.common.ui.ViewIds;
import app.chat.core.ui.binder.ItemViewHolder;
import app.chat.core.ui.binder.LayoutResAdapter;

public abstract class AiPaintAdapter extends LayoutResAdapter<AiPaintNewItemBean> {

    /**
     * This is the caller's list kept by reference. Calling contains on it, and so the bean's
     * equals, decides which rows are marked.
     */
    public final ArrayList<AiPaintNewItemBean> items;

    public abstract void onItemSelected(AiPaintNewItemBean item);

    public AiPaintAdapter(ArrayList<AiPaintNewItemBean> list) {
        super(LayoutIds.item_ai_paint);
        this.items = list;
    }

    public final ArrayList<AiPaintNewItemBean> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<AiPaintNewItemBean> viewHolder, AiPaintNewItemBean item) {
        ((ImageView) viewHolder.getView(ViewIds.icon)).setImageResource(item.getIcon());
        ((TextView) viewHolder.getView(ViewIds.title)).setText(item.getTitle());
        View selectMark = (ImageView) viewHolder.getView(ViewIds.select_mark);
        View selectMarkBg = (ImageView) viewHolder.getView(ViewIds.select_mark_bg);
        // Items in the list show the mark and its background, others hide both
        int visibility = getItems().contains(item) ? 0 : 8;
        // 0 is View.VISIBLE and 8 is View.GONE, so on unmarked rows the mark and its background
        // give up their layout space.
        selectMark.setVisibility(visibility);
        selectMarkBg.setVisibility(visibility);
    }

    @Override
    public void onViewHolderCreated(ItemViewHolder<AiPaintNewItemBean> holder) {
        super.onViewHolderCreated(holder);
        holder.itemView.setOnClickListener((View v) -> {
            AiPaintNewItemBean item = (AiPaintNewItemBean) ((ItemViewHolder) holder).getItem();
            // A click on a holder that has no bound item triggers no callback.
            if (item != null) {
                onItemSelected(item);
            }
        });
    }
}
