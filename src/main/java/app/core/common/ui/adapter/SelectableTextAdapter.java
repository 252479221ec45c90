/*
 * Shows strings in the item_selectable_text layout and keeps a single selection in the held list.
 * Binding marks the text view as selected when its string is in the list. A click replaces the
 * list's contents with the clicked string, refreshes the adapter, then tells the subclass.
 */
package app.core.common.ui.adapter;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.base.base.main.LayoutIds;
import app.core.common.ui.ViewIds;
import app.chat.core.ui.binder.ItemViewHolder;
import app.chat.core.ui.binder.LayoutResAdapter;

public abstract class SelectableTextAdapter extends LayoutResAdapter<String> {

    /**
     * This is the caller's list kept by reference, so the caller sees each selection change made
     * on click.
     */
    public final ArrayList<String> items;

    public abstract void onItemSelected(String text);

    public SelectableTextAdapter(ArrayList<String> list) {
        super(LayoutIds.item_selectable_text);
        this.items = list;
    }

    public final ArrayList<String> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<String> viewHolder, String text) {
        TextView textView = (TextView) viewHolder.getView(ViewIds.option_text);
        textView.setText(text);
        // Matching uses String.equals, so duplicate strings in the adapter are all shown as
        // selected together.
        textView.setSelected(getItems().contains(text));
    }

    @Override
    public void onViewHolderCreated(ItemViewHolder<String> holder) {
        super.onViewHolderCreated(holder);
        holder.itemView.setOnClickListener((View v) -> {
            String text = (String) holder.getItem();
            if (text != null) {
                // Single selection: the clicked text replaces the previous one
                getItems().clear();
                getItems().add(text);
                // The refresh runs before onItemSelected, so the list holds only the clicked text
                // by the time the callback runs.
                getAdapter().refresh();
                onItemSelected(text);
            }
        });
    }
}
