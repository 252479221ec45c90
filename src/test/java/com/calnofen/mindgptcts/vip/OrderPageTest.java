package com.calnofen.mindgptcts.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.chaos.engine.js.builder.JSBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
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
        String host = LocalServer.start();
        VipRoutes.reset();
        assertFalse(VipManager.INSTANCE.isVipNotExpired());
        Application app = RuntimeEnvironment.getApplication();

        VipOrderLauncher.start(app);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(VipOrderWebActivity.class.getName(), started.getComponent().getClassName());
        VipOrderWebActivity activity = Robolectric.buildActivity(VipOrderWebActivity.class, started).setup().get();
        ShadowWebView web = Shadows.shadowOf(activity.webView);
        assertEquals(host, web.getLastLoadedUrl());

        JSBuilder bridge = (JSBuilder) web.getJavascriptInterface(JSBuilder.INTERFACE_NAME);
        bridge.exec("", "", "{}", "7");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("chaos.onResult(\"7\",true,\"\")", web.getLastEvaluatedJavascript());
        assertFalse(VipManager.INSTANCE.isVipNotExpired());
    }
}
