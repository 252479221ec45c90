package com.calnofen.mindgptcts.aipaint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ai.draw.common.model.TaskRecord;
import app.drawing.main.feature.items.model.ItemListSingleton;
import app.feature.paint.task.runner.PaintTaskRunner;
import local.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PaintTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final PaintTaskRunner runner = new PaintTaskRunner();
    private TaskRecord success;
    private Integer failure;

    @Before
    public void start() throws Exception {
        LocalServer.start();
        runner.setListener(new PaintTaskRunner.Listener() {
            @Override public void onSuccess(TaskRecord record, int state) { success = record; }
            @Override public void onPageLoaded(String image, TaskRecord record) { }
            @Override public void onFailure(int code, String msg, int state) { failure = code; }
            @Override public void onEmpty() { }
        });
    }

    @After
    public void stop() {
        runner.stop();
    }

    private ItemListSingleton sketchRequest(String prompt) throws Exception {
        File sketch = folder.newFile("sketch.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", sketch);
        ItemListSingleton item = new ItemListSingleton();
        item.setSubtitle(sketch.getPath());
        item.setUrl(prompt);
        item.setCode(-1);
        return item;
    }

    private void runUntilAnswered() throws Exception {
        for (int i = 0; i < 300 && success == null && failure == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void paintTaskWithoutLoginFailsWith604AndShowsItsMessage() throws Exception {
        runner.isPaused(sketchRequest("a red fox"));
        runUntilAnswered();

        assertEquals(Integer.valueOf(604), failure);
        assertEquals("服务暂不可用，请登录后再试", ShadowToast.getTextOfLatestToast());
    }
}
