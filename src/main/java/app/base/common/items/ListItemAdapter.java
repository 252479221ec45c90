/*
 * Abstract adapter that uses the shared list-item layout, binds each ListItem's title, subtitle
 * and icon visibility, and forwards row clicks to the subclass's onItemSelected.
 */
package app.base.common.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.common.ui.LayoutIds;
import app.base.base.main.ResourceIds;
import app.chat.core.ui.binder.ItemViewHolder;
import app.chat.core.ui.binder.LayoutResAdapter;

public abstract class ListItemAdapter extends LayoutResAdapter<ListItem> {

    public ListItemAdapter() {
        super(LayoutIds.listItem);
    }

    @Override
    public void onViewHolderCreated(ItemViewHolder<ListItem> holder) {
        super.onViewHolderCreated(holder);
        // One listener is set per holder, and it reads the holder's item only when clicked, so a
        // recycled holder reports the item bound at click time.
        holder.itemView.setOnClickListener((view) -> {
            handleItemClick(holder, this, view);
        });
    }

    /**
     * The icon uses 0 and 8, which are View.VISIBLE and View.GONE, so a hidden icon takes no
     * layout space.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder<ListItem> holder, ListItem item) {
        ((TextView) holder.getView(ResourceIds.titleId)).setText(item.getTitle());
        ((TextView) holder.getView(ResourceIds.subtitleId)).setText(item.getSubtitle());

        ((ImageView) holder.getView(ResourceIds.iconId)).setVisibility(item.isVisible() ? 0 : 8);
    }

    public abstract void onItemSelected(ListItem item);

    public static final void handleItemClick(ItemViewHolder<ListItem> holder, ListItemAdapter adapter, View view) {
        ListItem item = holder.getItem();
        if (item != null) {
            adapter.onItemSelected(item);
        }
    }
}
