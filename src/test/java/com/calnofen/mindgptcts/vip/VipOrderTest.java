package com.calnofen.mindgptcts.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.client.core.feature.model.ListHolder;
import app.core.main.mvp.presenter.VipOrderLoader;
import app.core.main.mvp.presenter.VipOrderSubmitter;
import local.server.LocalServer;
import local.server.VipRoutes;
import trade.chatgpt.matrix.base.bean.VipOrder;

@RunWith(RobolectricTestRunner.class)
public class VipOrderTest {

    @Test
    public void orderListShowsTheServersOrdersNewestFirstAndAListedOrderIsAnsweredPaid() throws Exception {
        LocalServer.start();
        VipRoutes.reset();
        VipRoutes.pay("vip_month");
        VipRoutes.pay("vip_year");
        AtomicReference<Object> result = new AtomicReference<>();
        new VipOrderLoader().payOrderWithCallbacks(orders -> {
            result.set(orders);
            return Unit.INSTANCE;
        }, error -> {
            result.set(error);
            return Unit.INSTANCE;
        });
        ListHolder<VipOrder> orders = (ListHolder<VipOrder>) await(result);
        assertEquals(2, orders.getItems().size());
        assertEquals("vip_year", orders.getItems().get(0).getProductId());
        assertEquals("vip_month", orders.getItems().get(1).getProductId());

        // the order page submits the listed order it matched, with the page's other fields
        AtomicReference<Object> paid = new AtomicReference<>();
        new VipOrderSubmitter().submitVipOrder(orders.getItems().get(0), "1", "vip_year", "", 0, "extra", (ok, message) -> {
            paid.set(ok);
            return Unit.INSTANCE;
        });
        assertEquals(true, await(paid));
    }

    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull(result.get());
        return result.get();
    }
}
