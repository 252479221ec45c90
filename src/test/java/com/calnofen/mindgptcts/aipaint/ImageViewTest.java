package com.calnofen.mindgptcts.aipaint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.PathUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import chatgpt.ImageViewActivity;
import local.server.LocalServer;
import meltazo.ezdes7.ezdes7.ezdes7.z6rts.AiPaintClient;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void resultScreenShowsThePictureAndSavesItToPictures() throws Exception {
        LocalServer.start();
        File png = folder.newFile("result.png");
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        String url = AiPaintClient.INSTANCE.uploadChangeFaceImage(png.getPath(), null).getUrl();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File pictures = new File(PathUtils.getExternalPicturesPath());

        ImageViewActivity screen = Robolectric.buildActivity(ImageViewActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ImageViewActivity.class).putExtra("", url)).setup().get();
        screen.onSaveClick(screen.getBinding().thirdImage);
        for (int i = 0; i < 100 && (screen.getBinding().secondImage.getDrawable() == null || pictures.list() == null || pictures.list().length == 0); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        BitmapDrawable shown = (BitmapDrawable) screen.getBinding().secondImage.getDrawable();
        assertNotNull(shown);
        assertNotNull(shown.getBitmap());
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(served, Files.readAllBytes(pictures.listFiles()[0].toPath()));
    }
}
