package com.calnofen.mindgptcts.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.calnofen.mindgptcts.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.client.core.feature.model.ListHolder;
import chatgpt.VipOrderActivity;
import local.server.LocalServer;
import local.server.VipRoutes;
import trade.chatgpt.matrix.base.bean.VipOrder;

@RunWith(RobolectricTestRunner.class)
public class VipOrderScreenTest {

    /** The order screen (nothing opens it) of a paying user: the server's order page goes to the first commit's
     * parser, whose signature check stops at its blank key, so the screen's task gets no page and no expiry shows.
     * Orders handed to the screen show the adapter's status icons (a period still running, one ended). */
    @Test
    public void orderScreenGetsNoPageFromTheParserAndShowsHandedOrdersStatus() throws Exception {
        LocalServer.start();
        VipRoutes.reset();
        VipRoutes.pay("vip_year");
        try {
            VipOrderActivity screen = Robolectric.buildActivity(VipOrderActivity.class).setup().get();
            assertNull(new VipOrderActivity.OrdersTask(new WeakReference<>(screen), 1).doInBackground());
            assertEquals(View.GONE, screen.binding.tvExpireTime.getVisibility());

            long now = System.currentTimeMillis();
            ListHolder<VipOrder> page = new ListHolder<>();
            page.setItems(Arrays.asList(new VipOrder("o2", "year", 1, now, now, now + 86_400_000L, "258.00", "vip_year", "1"),
                    new VipOrder("o1", "month", 1, now, now - 2000, now - 1000, "30.00", "vip_month", "1")));
            screen.appendOrders(page);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.drawable.vip_order_active, statusIconOf(screen, 0));
            assertEquals(R.drawable.vip_order_expired, statusIconOf(screen, 1));
        } finally {
            VipRoutes.reset();
        }
    }

    private static int statusIconOf(VipOrderActivity screen, int row) {
        ImageView icon = (ImageView) screen.adapter.getViewByPosition(row, R.id.vip_order_status);
        return Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
