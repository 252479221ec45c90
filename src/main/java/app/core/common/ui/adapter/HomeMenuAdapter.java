/*
 * Binds HomeMenuBean entries into the item_home_menu layout, setting each row's icon resource and
 * title. A click on a row is forwarded to the subclass's onMenuSelected with the bean bound to
 * that row.
 */
package app.core.common.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import trade.chatgpt.matrix.main.bean.HomeMenuBean;

import app.base.base.main.LayoutIds;
import app.core.common.ui.ViewIds;
import app.chat.core.ui.binder.ItemViewHolder;
import app.chat.core.ui.binder.LayoutResAdapter;

public abstract class HomeMenuAdapter extends LayoutResAdapter<HomeMenuBean> {

    public abstract void onMenuSelected(HomeMenuBean menu);

    public HomeMenuAdapter() {
        super(LayoutIds.item_home_menu);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<HomeMenuBean> itemViewHolder, HomeMenuBean menuBean) {
        ((ImageView) itemViewHolder.getView(ViewIds.icon)).setImageResource(menuBean.getIcon());
        ((TextView) itemViewHolder.getView(ViewIds.menu_title)).setText(menuBean.getTitle());
    }

    @Override
    public void onViewHolderCreated(ItemViewHolder<HomeMenuBean> viewHolder) {
        super.onViewHolderCreated(viewHolder);
        // The listener is set once per holder, when the holder is created. It reads the holder's
        // item when the click happens rather than capturing it, and it skips the callback if no
        // item is bound.
        viewHolder.itemView.setOnClickListener((View v) -> {
            HomeMenuBean data = (HomeMenuBean) viewHolder.getItem();
            if (data != null) {
                onMenuSelected(data);
            }
        });
    }
}
