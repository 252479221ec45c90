package com.calnofen.mindgptcts.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.common.service.SdkApi;
import app.client.core.feature.model.ListHolder;
import app.client.core.vip.store.GoodsStoreImpl;
import app.framework.core.ServiceRegistry;
import local.server.LocalServer;
import local.server.VipRoutes;
import sdk.core.base.pay.config.EndpointConfig;
import sdk.feature.core.vip.VipManager;
import sdk.feature.core.vip.api.VipApiClient;
import trade.chatgpt.matrix.base.bean.VipOrder;

@RunWith(RobolectricTestRunner.class)
public class VipStateTest {

    static final long DAY = 24L * 3600 * 1000;

    @Test
    public void unpaidUserIsNotVipPaidUserIsUntilTheExpiryPasses() throws Exception {
        LocalServer.start();
        VipRoutes.reset();
        ServiceRegistry.INSTANCE.getServices().put(SdkApi.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SdkApi.class}, (proxy, method, args) -> method.getName().equals("isReady") ? true : null));
        try {
            syncAnswersFromTheServerAndExpiryClearsIt();
        } finally {
            ServiceRegistry.INSTANCE.getServices().remove(SdkApi.class);
        }
    }

    private void syncAnswersFromTheServerAndExpiryClearsIt() throws Exception {
        VipApiClient sync = new VipApiClient(null, null, null, EndpointConfig.INSTANCE.getCallbackUrl(), null, null, 55, null);

        VipManager.refreshVipInfo();
        assertEquals(3, GoodsStoreImpl.INSTANCE.getGoodsJson().length());

        VipManager.syncFromServer(sync);
        assertFalse(VipManager.INSTANCE.isVipNotExpired());
        assertEquals(0, VipManager.INSTANCE.fetchOrders(1, 10).getItems().size());

        VipRoutes.pay("vip_month");
        VipManager.syncFromServer(sync);
        assertTrue(VipManager.INSTANCE.isVipNotExpired());
        assertTrue(VipManager.INSTANCE.getExpireMillis() > System.currentTimeMillis() + 29 * DAY);
        ListHolder<VipOrder> orders = VipManager.INSTANCE.fetchOrders(1, 10);
        assertEquals("vip_month", orders.getItems().get(0).getProductId());

        VipManager.INSTANCE.updateVipState(1, System.currentTimeMillis() - 1000);
        assertFalse(VipManager.INSTANCE.isVipNotExpired());
        assertFalse(VipManager.vipActive);
    }

}
