/*
 * Holds the VIP order screen's views: inflate takes the layout from the app's LayoutIds but the
 * child ids from sdk.feature.core.vip.ViewIds, then hands each view to the constructor; getRoot
 * returns the LinearLayout root.
 */
package appkit.core.base.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import appkit.core.base.app.LayoutIds;
import sdk.feature.core.vip.ViewIds;

public final class ActivityVipOrderBinding implements ViewBinding {

    public final LinearLayout root;
    public final View btnBack;
    public final TextView btnRestore;
    public final TextView tvNickname;
    public final TextView tvExpireTime;
    public final RecyclerView rvOrders;
    public final TextView btnContact;

    public ActivityVipOrderBinding(LinearLayout root, View btnBack, TextView btnRestore, TextView tvNickname,
                                   TextView tvExpireTime, RecyclerView rvOrders, TextView btnContact) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnRestore = btnRestore;
        this.tvNickname = tvNickname;
        this.tvExpireTime = tvExpireTime;
        this.rvOrders = rvOrders;
        this.btnContact = btnContact;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityVipOrderBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(LayoutIds.activityVipOrder, null, false);
        // The root must be a LinearLayout, and views bound to TextView or RecyclerView fields must
        // have those types or the inferred cast throws ClassCastException; an absent id gives
        // null.
        return new ActivityVipOrderBinding((LinearLayout) root, root.findViewById(ViewIds.orderBack),
                root.findViewById(ViewIds.orderRestore), root.findViewById(ViewIds.orderNickname),
                root.findViewById(ViewIds.orderExpireTime), root.findViewById(ViewIds.orderList),
                root.findViewById(ViewIds.orderContact));
    }
}
