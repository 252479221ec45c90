package com.calnofen.mindgptcts.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.chaos.engine.js.builder.JSBuilder;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.calnofen.mindgptcts.R;
import com.calnofen.mindgptcts.login.LoginScreenTest;
import com.calnofen.mindgptcts.wxapi.WXEntryActivityTest;
import com.calnofen.mindgptcts.wxapi.WXPayEntryActivity;
import com.calnofen.mindgptcts.wxapi.WXPayEntryActivityTest;

import app.base.common.service.SdkApi;
import app.base.common.service.VipService;
import app.client.core.vip.dialog.ConfirmDialog;
import app.core.main.mvp.presenter.GoodsBarrageViewModel;
import app.framework.core.ServiceRegistry;
import chatgpt.LoginActivity;
import chatgpt.PageActivity;
import chatgpt.SettingsActivity;
import local.server.LocalServer;
import local.server.VipRoutes;
import sdk.core.base.pay.wechat.wxpay.PayCallback;
import sdk.core.base.pay.wechat.wxpay.WeChatPayLauncher;

/** The web store page, opened by the registered VIP service on the host, tried through its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class StorePageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowWebView web;
    private JSBuilder bridge;

    private void openStore() throws Exception {
        String host = LocalServer.start();
        VipRoutes.reset();
        VipService.Companion.getInstance().syncVipState(app, "");
        PageActivity page = Robolectric.buildActivity(PageActivity.class, Shadows.shadowOf(app).getNextStartedActivity())
                .setup().get();
        web = Shadows.shadowOf(page.browserFragment.webView);
        assertEquals(host, web.getLastLoadedUrl());
        bridge = (JSBuilder) web.getJavascriptInterface(JSBuilder.INTERFACE_NAME);
    }

    private static void signIn() {
        ServiceRegistry.INSTANCE.getServices().put(SdkApi.class, Proxy.newProxyInstance(StorePageTest.class.getClassLoader(),
                new Class<?>[]{SdkApi.class}, (proxy, method, args) -> method.getName().equals("isReady")
                        ? true : method.getReturnType() == boolean.class ? false : null));
    }

    private void buy(int payType) {
        bridge.exec("", "buyGoods", "{\"payType\":" + payType + ",\"goodsId\":\"vip_month\"}", "2");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The page's goods request is answered (with the fallback token, which shares the goods' blank key); a buy with
     * nobody signed in opens the login screen. */
    @Test
    public void storeAnswersTheGoodsRequestAndABuyWithNobodySignedInOpensTheLoginScreen() throws Exception {
        openStore();
        bridge.exec("", "goodsList", "{}", "1");
        await(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains("\"1\""));
        assertTrue(web.getLastEvaluatedJavascript().startsWith("chaos.onResult(\"1\",true,"));

        buy(GoodsBarrageViewModel.PAY_ALIPAY);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A signed-in Alipay buy: the server makes the order and its signed order string, which goes to Alipay's pay task;
     * the stand-in answers cancelled, so the page hears the purchase failed and nobody is VIP. */
    @Test
    public void alipayBuyMakesTheOrderAndTheCancelledPaymentFails() throws Exception {
        openStore();
        signIn();
        try {
            buy(GoodsBarrageViewModel.PAY_ALIPAY);
            await(() -> ShadowToast.shownToastCount() > 0);
            assertEquals(app.getString(R.string.vip_purchase_failed), LoginScreenTest.toast());
            assertFalse(VipService.Companion.getInstance().isVipActive(app));
        } finally {
            ServiceRegistry.INSTANCE.getServices().remove(SdkApi.class);
        }
    }

    /** A signed-in WeChat buy with WeChat installed: the server's order goes to WeChat Pay, whose request the SDK
     * refuses (blank signature), so only WeChat's answer through its entry screen ends it. Cancelled, the purchase
     * fails; paid (after the test pays the order on the server), the page asks for the VIP state and shows the paid
     * dialog, but the state's answer stops at the parser's signature check, so the settings' VIP row stays hidden. */
    @Test
    public void weChatBuyEndsWithWeChatsAnswerAndPaidAsksForTheVipState() throws Exception {
        openStore();
        signIn();
        WXEntryActivityTest.installWeChat(app);
        ActivityController<SettingsActivity> settings = null;
        try {
            WeChatPayLauncher.payCallback = null;
            buy(GoodsBarrageViewModel.PAY_WECHAT);
            await(() -> WeChatPayLauncher.payCallback != null);
            assertEquals(0, ShadowToast.shownToastCount());
            Robolectric.buildActivity(WXPayEntryActivity.class, WXPayEntryActivityTest.payResponse(-2)).setup();
            assertEquals(app.getString(R.string.vip_purchase_failed), LoginScreenTest.toast());

            PayCallback first = WeChatPayLauncher.payCallback;
            buy(GoodsBarrageViewModel.PAY_WECHAT);
            await(() -> WeChatPayLauncher.payCallback != first);
            VipRoutes.pay("vip_month");
            Robolectric.buildActivity(WXPayEntryActivity.class, WXPayEntryActivityTest.payResponse(0)).setup();
            await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
            assertFalse(VipService.Companion.getInstance().isVipActive(app));
            settings = Robolectric.buildActivity(SettingsActivity.class).setup();
            assertEquals(View.INVISIBLE, settings.get().binding.ivVipBadge.getVisibility());
        } finally {
            if (settings != null) settings.destroy();
            ServiceRegistry.INSTANCE.getServices().remove(SdkApi.class);
        }
    }
}
