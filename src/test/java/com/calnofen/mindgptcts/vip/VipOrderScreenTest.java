package com.calnofen.mindgptcts.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import chatgpt.VipOrderActivity;
import local.server.LocalServer;
import local.server.VipRoutes;
import sdk.feature.core.vip.VipManager;

@RunWith(RobolectricTestRunner.class)
public class VipOrderScreenTest {

    @Test
    public void orderScreenListsTheServersOrdersNewestFirst() throws Exception {
        LocalServer.start();
        VipRoutes.reset();
        assertFalse(VipManager.INSTANCE.isVipNotExpired());
        VipRoutes.pay("vip_month");
        VipRoutes.pay("vip_year");

        VipOrderActivity screen = Robolectric.buildActivity(VipOrderActivity.class).setup().get();
        for (int i = 0; i < 200 && screen.adapter.getData().isEmpty(); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, screen.adapter.getData().size());
        assertEquals("vip_year", screen.adapter.getData().get(0).getProductId());
    }
}
