/*
 * Starts the order page through VipOrderLauncher against the local test server and drives it as
 * the page would, through the JS bridge and the static actions loadOrdersForJs, purchaseOrder and
 * closeActivity. Results arrive asynchronously, so the tests idle the main looper and poll the
 * toast count before reading the latest toast. VipRoutes.reset clears the server's orders before
 * each test and again after the paying test, so a paid order made here does not reach other tests.
 */
package com.calnofen.mindgptcts.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calnofen.mindgptcts.R;
import com.calnofen.mindgptcts.login.LoginScreenTest;
import com.chaos.engine.js.builder.JSBuilder;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.main.core.ui.navigation.VipOrderLauncher;
import chatgpt.VipOrderWebActivity;
import local.server.LocalServer;
import local.server.VipRoutes;
import sdk.feature.core.vip.VipManager;

@RunWith(RobolectricTestRunner.class)
public class OrderPageTest {

    @Test
    public void orderPageOpensOnTheConfiguredHostAndAnswersThePage() throws Exception {
        // start returns the host URL, which must be the first URL the order page's web view loads.
        String host = LocalServer.start();
        VipRoutes.reset();
        Application app = RuntimeEnvironment.getApplication();

        VipOrderLauncher.start(app);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(VipOrderWebActivity.class.getName(), started.getComponent().getClassName());
        VipOrderWebActivity activity = Robolectric.buildActivity(VipOrderWebActivity.class, started).setup().get();
        ShadowWebView web = Shadows.shadowOf(activity.webView);
        assertEquals(host, web.getLastLoadedUrl());

        JSBuilder bridge = (JSBuilder) web.getJavascriptInterface(JSBuilder.INTERFACE_NAME);
        // The last argument is the callback id, which the result script echoes back.
        bridge.exec("", "", "{}", "7");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The answer is posted to the main thread and evaluated as JS that carries id "7" and a
        // success flag of true.
        assertEquals("chaos.onResult(\"7\",true,\"\")", web.getLastEvaluatedJavascript());
        // No order was paid after the reset, so the VIP state stays inactive.
        assertFalse(VipManager.INSTANCE.isVipNotExpired());
    }

    /** The page's actions, whose names are blank hidden values, tried from the page with a paid order on the server:
     * the order page's answer goes to the first commit's parser, whose fields and signature sit under one blank key,
     * so its signature check stops and the page gets no orders (it says loading failed); buying a listed order then
     * finds none; close leaves the page. */
    @Test
    public void orderPageActionsListBuyAndClose() throws Exception {
        LocalServer.start();
        VipRoutes.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Pays a month order on the server first, so a real order id exists for the purchase
        // below.
        String orderId = VipRoutes.pay("vip_month").getString("orderId");
        try {
            VipOrderLauncher.start(app);
            VipOrderWebActivity page = Robolectric.buildActivity(VipOrderWebActivity.class,
                    Shadows.shadowOf(app).getNextStartedActivity()).setup().get();

            // Counting toasts first lets awaitToast wait for a new toast instead of returning on
            // an earlier one.
            int toasts = ShadowToast.shownToastCount();
            VipOrderWebActivity.loadOrdersForJs(page);
            awaitToast(toasts);
            assertEquals(app.getString(R.string.vip_load_failed), LoginScreenTest.toast());
            // After the load fails, the page holds no orders.
            assertTrue(page.getOrders().isEmpty());

            toasts = ShadowToast.shownToastCount();
            VipOrderWebActivity.purchaseOrder(new JSONObject().put("", new JSONObject().put("", orderId)), page);
            awaitToast(toasts);
            assertEquals(app.getString(R.string.vip_purchase_failed), LoginScreenTest.toast());

            // closeActivity finishes the page, which isFinishing reports.
            VipOrderWebActivity.closeActivity(page);
            assertTrue(page.isFinishing());
        } finally {
            // Runs even when an assertion fails, so the paid order does not outlive this test.
            VipRoutes.reset();
        }
    }

    /**
     * Polls up to 200 times with a 25 ms sleep, about 5 seconds, idling the main looper each
     * round; on timeout it returns quietly and the following assertion fails instead.
     */
    private static void awaitToast(int shown) throws InterruptedException {
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == shown; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
