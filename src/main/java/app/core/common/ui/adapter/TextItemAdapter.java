/*
 * Shows plain strings in the item_text layout as a title with a badge that is visible for some of
 * them. A click passes the clicked row's string to the subclass through onTextSelected.
 */
package app.core.common.ui.adapter;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.base.base.main.LayoutIds;
import app.core.common.ui.ViewIds;
import app.chat.core.ui.binder.ItemViewHolder;
import app.chat.core.ui.binder.LayoutResAdapter;

public abstract class TextItemAdapter extends LayoutResAdapter<String> {

    public abstract void onTextSelected(String text);

    public TextItemAdapter() {
        super(LayoutIds.item_text);
    }

    /**
     * Intrinsics.areEqual is a null-tolerant equals, so a null text never matches a non-null
     * value. Visibility 8 is View.GONE and 0 is View.VISIBLE.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder<String> viewHolder, String text) {
        ((TextView) viewHolder.getView(ViewIds.title)).setText(text);
        // The badge is shown only for the two fixed entries
        boolean hideBadge = !Intrinsics.areEqual(text, framework.core.app.impl.StringDecoder.decode(""))
                && !Intrinsics.areEqual(text, framework.core.app.impl.StringDecoder.decode(""));
        ((TextView) viewHolder.getView(ViewIds.badge)).setVisibility(hideBadge ? 8 : 0);
    }

    @Override
    public void onViewHolderCreated(ItemViewHolder<String> viewHolder) {
        super.onViewHolderCreated(viewHolder);
        // The bound string is read when the click happens. A row with no bound string fires no
        // callback.
        viewHolder.itemView.setOnClickListener((View v) -> {
            String item = (String) viewHolder.getItem();
            if (item != null) {
                onTextSelected(item);
            }
        });
    }
}
