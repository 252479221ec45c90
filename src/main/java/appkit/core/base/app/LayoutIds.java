/*
 * Constant aliases for the layouts of the VIP order screen, its order rows, the contact dialog and
 * the settings screen.
 */
package appkit.core.base.app;

import com.calnofen.mindgptcts.R;

public final class LayoutIds {
   public static final int activityVipOrder = R.layout.vip_activity_order;
   public static final int itemVipOrder = R.layout.vip_item_order;
   public static final int dialogContact = R.layout.vip_dialog_contact;
   public static final int activitySettings = R.layout.settings_activity;
}
