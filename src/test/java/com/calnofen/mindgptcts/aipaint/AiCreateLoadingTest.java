package com.calnofen.mindgptcts.aipaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.base.base.main.MainFragment;
import app.drawing.main.feature.items.model.ItemListSingleton;
import chatgpt.ImageViewActivity;
import app.base.common.service.SdkApi;
import app.framework.core.ServiceRegistry;
import com.calnofen.mindgptcts.login.LoginScreenTest;
import local.server.LocalServer;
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
    public void loadingScreenRunsThePaintTaskAndTheMainScreenShowsThePictureMadeFromThePrompt() throws Exception {
        String host = LocalServer.start();
        signIn();
        MainFragment main = Robolectric.buildActivity(MainFragment.class).setup().get();
        Intent intent = paintRequest();

        AiCreateLoadingActivity screen = Robolectric.buildActivity(AiCreateLoadingActivity.class, intent).setup().get();
        assertEquals(View.GONE, screen.closeButton.getVisibility());
        for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JSONObject record = new JSONObject(shadowOf(screen).getResultIntent().getStringExtra(AiCreateLoadingActivity.EXTRA_RESULT_MESSAGE));
        assertEquals("a blue whale", record.getJSONObject("aiParams").getString("userInputKeyword"));
        assertTrue(record.getString("resultUrl").startsWith(host));

        // the finished task reaches the main screen, which opens the picture
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), next.getComponent().getClassName());
        ImageViewActivity view = Robolectric.buildActivity(ImageViewActivity.class, next).setup().get();
        for (int i = 0; i < 100 && view.getBinding().secondImage.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Bitmap shown = ((BitmapDrawable) view.getBinding().secondImage.getDrawable()).getBitmap();
        byte[] digest = MessageDigest.getInstance("MD5").digest("a blue whale, sketch 40x30".getBytes(StandardCharsets.UTF_8));
        assertEquals(((digest[0] & 0xff) << 16) | ((digest[1] & 0xff) << 8) | (digest[2] & 0xff), shown.getPixel(5, 5) & 0xffffff);
    }

    @Test
    public void aRefusedTaskEndsTheLoadingScreenAndTheMainScreenShowsTheServersMessage() throws Exception {
        LocalServer.start();
        Robolectric.buildActivity(MainFragment.class).setup();
        Intent intent = paintRequest();

        // nobody is signed in: the paint server refuses the task (604)
        AiCreateLoadingActivity screen = Robolectric.buildActivity(AiCreateLoadingActivity.class, intent).setup().get();
        for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(screen.isFinishing());
        assertTrue(ShadowToast.showedToast("服务暂不可用，请登录后再试"));
        assertEquals("login needed", LoginScreenTest.toast());
    }
}
