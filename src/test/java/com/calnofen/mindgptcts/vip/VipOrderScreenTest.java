package com.calnofen.mindgptcts.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.calnofen.mindgptcts.R;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.base.common.service.SdkApi;
import app.base.common.service.VipServiceHolder;
import app.framework.core.ServiceRegistry;
import chatgpt.VipOrderActivity;
import local.server.LocalServer;
import local.server.VipRoutes;
import sdk.feature.core.vip.SdkInitializer;
import sdk.feature.core.vip.VipManager;

@RunWith(RobolectricTestRunner.class)
public class VipOrderScreenTest {

    @Test
    public void orderScreenListsTheServersOrdersNewestFirstAndRestoreMakesThePayingUserVip() throws Exception {
        LocalServer.start();
        VipRoutes.reset();
        // the month's period has already ended
        VipRoutes.pay("vip_month").put("endTime", System.currentTimeMillis() - 1000);
        VipRoutes.pay("vip_year");

        VipOrderActivity screen = Robolectric.buildActivity(VipOrderActivity.class).setup().get();
        for (int i = 0; i < 200 && screen.adapter.getData().isEmpty(); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, screen.adapter.getData().size());
        assertEquals("vip_year", screen.adapter.getData().get(0).getProductId());
        assertEquals(R.drawable.vip_order_active, statusIconOf(screen, 0));
        assertEquals(R.drawable.vip_order_expired, statusIconOf(screen, 1));

        // after the consent (which starts the VIP observers), Restore makes the signed-in paying user VIP
        new SdkInitializer().onPrivacyAgreementAgreed(RuntimeEnvironment.getApplication(), true);
        ServiceRegistry.INSTANCE.getServices().put(SdkApi.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SdkApi.class}, (proxy, method, args) -> method.getName().equals("isReady") ? true : null));
        try {
            screen.binding.btnRestore.performClick();
            for (int i = 0; i < 200 && !VipManager.INSTANCE.isVipNotExpired(); i++) {
                Thread.sleep(25);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            for (int i = 0; i < 200 && screen.binding.tvExpireTime.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(25);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(VipServiceHolder.getInstance().isVipActive(screen));
            assertEquals("the screen shows the expiry", View.VISIBLE, screen.binding.tvExpireTime.getVisibility());
        } finally {
            ServiceRegistry.INSTANCE.getServices().remove(SdkApi.class);
        }
    }

    private static int statusIconOf(VipOrderActivity screen, int row) {
        ImageView icon = (ImageView) screen.adapter.getViewByPosition(row, R.id.vip_order_status);
        return Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
