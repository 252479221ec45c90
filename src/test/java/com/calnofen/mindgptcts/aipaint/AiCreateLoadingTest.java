package com.calnofen.mindgptcts.aipaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.base.base.main.MainFragment;
import app.drawing.main.feature.items.model.ItemListSingleton;
import app.base.common.service.SdkApi;
import app.framework.core.ServiceRegistry;
import com.calnofen.mindgptcts.login.LoginScreenTest;
import local.server.LocalServer;
import meltazo.ezdes7.ezdes7.ezdes7.z6rts.AiPaintClient;
import org.alrorix.paintroid.drawingboard.ui.AiCreateLoadingActivity;

@RunWith(RobolectricTestRunner.class)
public class AiCreateLoadingTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Object loginApi;

    /** Signed in as user 7: the login SDK the app registered answers, with that user id. */
    private void signIn() {
        loginApi = ServiceRegistry.INSTANCE.getServices().get(SdkApi.class);
        ServiceRegistry.INSTANCE.getServices().put(SdkApi.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SdkApi.class}, (proxy, method, args) ->
                        method.getName().equals("getUserId") ? "7" : method.invoke(loginApi, args)));
    }

    /** What the editor hands the loading screen: a 40x30 sketch and the prompt "a blue whale". */
    private Intent paintRequest() throws Exception {
        File sketch = folder.newFile("sketch.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", sketch);
        ItemListSingleton request = new ItemListSingleton();
        request.setSubtitle(sketch.getPath());
        request.setUrl("a blue whale");
        request.setCode(-1);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AiCreateLoadingActivity.class)
                .putExtra(AiCreateLoadingActivity.EXTRA_REQUEST, request);
        return intent;
    }

    @After
    public void logOut() {
        if (loginApi != null) ServiceRegistry.INSTANCE.getServices().put(SdkApi.class, loginApi);
    }

    @Test
    public void withoutALoginSessionTheTaskStopsAtTheSketchUpload() throws Exception {
        LocalServer.start();
        signIn();
        MainFragment main = Robolectric.buildActivity(MainFragment.class).setup().get();

        // the upload takes its cookie from the login SDK's session store, which keeps no account (blank address)
        AiCreateLoadingActivity screen = Robolectric.buildActivity(AiCreateLoadingActivity.class, paintRequest()).setup().get();
        assertEquals(View.GONE, screen.closeButton.getVisibility());
        for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getResultIntent().getStringExtra(AiCreateLoadingActivity.EXTRA_RESULT_MESSAGE));
        assertNull(shadowOf(main).getNextStartedActivity());
        // the main screen shows the failure's message, blank here (the toast library's "toast nothing")
        assertEquals("toast nothing", LoginScreenTest.toast());
    }

    /** The sketch is decoded at a power-of-two sample that brings its longer side to 2000 px or less. */
    @Test
    public void aSketchPastTheSampleLadderIsSampledByThePowerOfTwoItNeeds() {
        assertEquals(128, AiPaintClient.INSTANCE.calculateSampleSize(130000, 10));
        assertEquals(256, AiPaintClient.INSTANCE.calculateSampleSize(10, 300000));
    }
}
