package app.client.core.base;

import com.calnofen.mindgptcts.R;

public final class DrawableIds {
   public static final int orderActive = R.drawable.vip_order_active;
   public static final int orderExpired = R.drawable.vip_order_expired;
   public static final int orderStatus5 = R.drawable.vip_order_refunded;
}
