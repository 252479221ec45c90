package com.calnofen.mindgptcts.vip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.common.service.SdkApi;
import app.framework.core.ServiceRegistry;
import local.server.LocalServer;
import local.server.VipRoutes;
import sdk.core.base.pay.config.EndpointConfig;
import sdk.feature.core.vip.VipManager;
import sdk.feature.core.vip.api.VipApiClient;

@RunWith(RobolectricTestRunner.class)
public class VipStateTest {

    /** The VIP sync's answer goes to the first commit's parser, whose fields and signature
     * all sit under one blank key, so its signature check stops (blank signed text), for a paid user too, and the
     * state stays not VIP; a VIP state whose expiry has passed reads not VIP and is cleared. */
    @Test
    public void syncStopsAtTheParsersSignatureCheckSoEvenAPaidUserIsNotVip() throws Exception {
        LocalServer.start();
        VipRoutes.reset();
        ServiceRegistry.INSTANCE.getServices().put(SdkApi.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SdkApi.class}, (proxy, method, args) -> method.getName().equals("isReady") ? true : null));
        try {
            VipApiClient sync = new VipApiClient(null, null, null, EndpointConfig.INSTANCE.getCallbackUrl(), null, null, 55, null);
            VipManager.syncFromServer(sync);
            assertFalse(VipManager.INSTANCE.isVipNotExpired());

            VipRoutes.pay("vip_month");
            IllegalArgumentException stop = assertThrows(IllegalArgumentException.class, sync::getSyncResult);
            assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getMethodName().equals("verify")));
            VipManager.syncFromServer(sync);
            assertFalse(VipManager.INSTANCE.isVipNotExpired());

            VipManager.INSTANCE.setVipActive(true);
            VipManager.INSTANCE.updateVipState(1, System.currentTimeMillis() - 1000);
            assertFalse(VipManager.INSTANCE.isVipNotExpired());
            assertFalse(VipManager.vipActive);
        } finally {
            ServiceRegistry.INSTANCE.getServices().remove(SdkApi.class);
            VipManager.INSTANCE.clearVipState();
            VipRoutes.reset();
        }
    }
}
