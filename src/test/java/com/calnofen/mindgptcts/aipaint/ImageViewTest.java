/*
 * Uploads a 30x20 PNG to the local paint server, opens the result screen on the returned URL and
 * saves the picture. It polls until the picture is shown and a file is in the external Pictures
 * folder. It then checks that the saved file matches, byte for byte, what the server serves at
 * that URL.
 */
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
import java.util.Collections;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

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
import meltazo.ezdes7.ezdes7.ezdes7.UploadClient;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void resultScreenShowsThePictureAndSavesItToPictures() throws Exception {
        String host = LocalServer.start();
        File png = folder.newFile("result.png");
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        // put on the paint server as the app's upload does (the app's own upload stops without a login session)
        MultipartBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("signature", UploadClient.sign(Collections.emptyMap()))
                .addFormDataPart("file", png.getName(), RequestBody.create(png, MediaType.get("image/png"))).build();
        // The server answers with JSON whose data.url is where the uploaded file can be fetched.
        String url = new JSONObject(new OkHttpClient().newCall(new Request.Builder().url(host + "v1/camera/changeface/file/upload")
                .post(upload).build()).execute().body().string()).getJSONObject("data").getString("url");
        // Storage is marked mounted before the screen starts, so the save sees external storage as
        // available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File pictures = new File(PathUtils.getExternalPicturesPath());

        ImageViewActivity screen = Robolectric.buildActivity(ImageViewActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ImageViewActivity.class).putExtra("", url)).setup().get();
        // The save is triggered by passing the third image view to the click handler directly.
        screen.onSaveClick(screen.getBinding().thirdImage);
        // Polls up to 100 × 100 ms = 10 s. list() is null while the folder does not exist, which
        // counts as not saved yet.
        for (int i = 0; i < 100 && (screen.getBinding().secondImage.getDrawable() == null || pictures.list() == null || pictures.list().length == 0); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        BitmapDrawable shown = (BitmapDrawable) screen.getBinding().secondImage.getDrawable();
        assertNotNull(shown);
        assertNotNull(shown.getBitmap());
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        // Equal bytes show that the saved file is the served file as downloaded, not a re-encoded
        // bitmap.
        assertArrayEquals(served, Files.readAllBytes(pictures.listFiles()[0].toPath()));
    }
}
