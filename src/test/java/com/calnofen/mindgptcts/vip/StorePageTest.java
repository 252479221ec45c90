package com.calnofen.mindgptcts.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.chaos.engine.js.builder.JSBuilder;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.calnofen.mindgptcts.R;
import com.calnofen.mindgptcts.login.LoginScreenTest;

import app.base.common.service.SdkApi;
import app.base.common.service.VipService;
import app.framework.core.ServiceRegistry;
import chatgpt.PageActivity;
import local.server.LocalServer;
import local.server.VipRoutes;

@RunWith(RobolectricTestRunner.class)
public class StorePageTest {

    /** The registered VIP service opens the store page on the host; the page's goods request is answered (with the
     * fallback token, which shares the goods' blank key); a buy through the page's bridge ends unpaid. */
    @Test
    public void registeredVipServiceOpensTheStorePageWhichAnswersTheGoodsRequestAndABuyEndsUnpaid() throws Exception {
        String host = LocalServer.start();
        VipRoutes.reset();
        ServiceRegistry.INSTANCE.getServices().put(SdkApi.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SdkApi.class}, (proxy, method, args) -> method.getName().equals("isReady")
                        ? true : method.getReturnType() == boolean.class ? false : null));
        try {
            VipService vip = VipService.Companion.getInstance();
            Application app = RuntimeEnvironment.getApplication();
            assertFalse(vip.isVipActive(app));

            vip.syncVipState(app, "");
            Intent started = Shadows.shadowOf(app).getNextStartedActivity();
            PageActivity page = Robolectric.buildActivity(PageActivity.class, started).setup().get();
            ShadowWebView web = Shadows.shadowOf(page.browserFragment.webView);
            assertEquals(host, web.getLastLoadedUrl());

            JSBuilder bridge = (JSBuilder) web.getJavascriptInterface(JSBuilder.INTERFACE_NAME);
            bridge.exec("", "goodsList", "{}", "1");
            for (int i = 0; i < 200 && !String.valueOf(web.getLastEvaluatedJavascript()).contains("\"1\""); i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertTrue(web.getLastEvaluatedJavascript().startsWith("chaos.onResult(\"1\",true,"));

            bridge.exec("", "buyGoods", "{\"payType\":1,\"goodsId\":\"vip_month\"}", "2");
            for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 0; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(app.getString(R.string.vip_purchase_failed), LoginScreenTest.toast());
            assertFalse(vip.isVipActive(app));
        } finally {
            ServiceRegistry.INSTANCE.getServices().remove(SdkApi.class);
        }
    }
}
