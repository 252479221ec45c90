/*
 * Builds a 40 by 30 drawing with one red line on a RenderStack, runs the editor's save path
 * through TaskLauncher.onBitmapSaved, and reads back what reached Robolectric's content resolver.
 * Each save's output stream is registered in advance on the URI the resolver will hand out for
 * that insert. That lets the bytes be decoded with ImageIO and the inserted ContentValues be
 * checked. Host stands in for the saving screen and sets a flag in onSaveFinished, and waitFor
 * polls that flag while draining the main looper. The share test instead writes to the cache and
 * reads the file back through FileProvider.
 */
package com.calnofen.mindgptcts.editorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.espresso.idling.CountingIdlingResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

import app.document.core.ui.TaskLauncher;
import app.drawing.engine.copy.Copier;
import app.feature.account.ExportSettings;
import app.image.editor.render.ops.CreateBitmapOp;
import app.image.editor.render.ops.DrawPath;
import app.image.editor.render.ops.OpList;
import app.image.editor.render.ops.RenderStack;
import app.image.editor.render.ops.SetSize;
import app.main.core.loader.ImageSaver;
import app.photo.editor.layer.LayerSettings;
import app.photo.editor.layer.LayerStack;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.DocumentStore;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerializablePath;

/** The editor's export (TaskLauncher -> ImageSaver -> ExportSettings) writes the drawing as a picture
 * in the chosen format and quality. */
@RunWith(RobolectricTestRunner.class)
public class ImageFilesTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Minimal save listener: it never cancels, ignores progress, and records the document URI it
     * is told about.
     */
    static class Host implements ImageSaver.Listener {
        Uri saved;
        /**
         * An array so the static waitFor can take the flag by itself.
         */
        final boolean[] done = new boolean[1];

        @Override
        public ContentResolver getContentResolver() {
            return ApplicationProvider.getApplicationContext().getContentResolver();
        }

        @Override
        public void showProgress(int jobId) {
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public void onSaveFinished(int jobId, Uri documentUri, boolean append) {
            saved = documentUri;
            done[0] = true;
        }
    }

    private final LayerStack layers = new LayerStack();
    private RenderStack stack;

    private void drawing() {
        Canvas canvas = new Canvas();
        // The canvas factory returns this one Canvas on every call.
        stack = new RenderStack(() -> canvas, layers);
        OpList init = new OpList();
        // SetSize fixes 40 by 30 and CreateBitmapOp makes the bitmap; as root ops, reset lays them
        // down before the line is written.
        init.addOp(new SetSize(40, 30));
        init.addOp(new CreateBitmapOp(new Copier()));
        stack.setRoot(init);
        stack.reset();
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(6);
        SerializablePath path = new SerializablePath();
        // A horizontal line from (2,5) to (38,5), 6 wide, lying inside the 40 by 30 bitmap.
        path.moveTo(2, 5);
        path.lineTo(38, 5);
        stack.writeElement(new DrawPath(paint, path));
    }

    private static void waitFor(boolean[] done) throws InterruptedException {
        // Up to 300 rounds of a 10 ms sleep plus a main-looper drain, about 3 seconds, stopping
        // early once done[0] is set. On timeout it returns quietly and leaves the assertions that
        // follow to fail.
        for (int i = 0; i < 300 && !done[0]; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * id is the row the shadow resolver assigns to this test's nth insert, 1 for the first export
     * and 2 for the second. It picks both the expected URI and the insert statement at index id -
     * 1.
     */
    private BufferedImage export(ExportSettings.Format format, Bitmap.CompressFormat compress, int id) throws Exception {
        ContentResolver resolver = context.getContentResolver();
        ShadowContentResolver shadow = Shadows.shadowOf(resolver);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Uri expected = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + id);
        shadow.registerOutputStream(expected, out);
        // ExportSettings keeps these choices in static state, so each export overwrites what the
        // previous one set.
        ExportSettings.fileName = "drawing";
        ExportSettings.format = format;
        ExportSettings.compressFormat = compress;
        ExportSettings.INSTANCE.setQuality(80);
        Host host = new Host();
        // Job id 1 and a null argument go straight into onBitmapSaved; completion comes back
        // through host.onSaveFinished.
        new TaskLauncher(new CountingIdlingResource("io")).onBitmapSaved(host, 1, layers,
                new DocumentStore(context, stack, new LayerSettings()), null, context);
        waitFor(host.done);
        assertEquals(expected, host.saved);
        ContentValues values = shadow.getInsertStatements().get(id - 1).getContentValues();
        // The display name is the file name plus the format's extension, for example drawing plus
        // the PNG extension.
        assertEquals("drawing" + format.getExtension(), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        byte[] bytes = out.toByteArray();
        // 0x89 is the first byte of the PNG signature and 0xFF the first byte of a JPEG
        // start-of-image marker.
        assertEquals(format == ExportSettings.Format.PNG ? (byte) 0x89 : (byte) 0xFF, bytes[0]);
        return ImageIO.read(new ByteArrayInputStream(bytes));
    }

    @Test
    public void exportWritesThePictureInTheChosenFormat() throws Exception {
        drawing();
        // Both exports use the same drawing, and each must keep its 40 by 30 size.
        BufferedImage png = export(ExportSettings.Format.PNG, Bitmap.CompressFormat.PNG, 1);
        BufferedImage jpg = export(ExportSettings.Format.JPEG, Bitmap.CompressFormat.JPEG, 2);
        assertEquals(40, png.getWidth());
        assertEquals(30, png.getHeight());
        assertEquals(40, jpg.getWidth());
        assertEquals(30, jpg.getHeight());

        // After a second CreateBitmapOp, and with WEBP chosen, the save lands under Downloads as
        // row 3 and its stream holds a zip.
        stack.writeElement(new CreateBitmapOp(new Copier()));
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        Uri layered = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/3");
        Shadows.shadowOf(context.getContentResolver()).registerOutputStream(layered, zip);
        ExportSettings.format = ExportSettings.Format.WEBP;
        Host host = new Host();
        new TaskLauncher(new CountingIdlingResource("io")).onBitmapSaved(host, 1, layers,
                new DocumentStore(context, stack, new LayerSettings()), null, context);
        waitFor(host.done);
        assertEquals(layered, host.saved);
        List<String> entries = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.toByteArray()))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                entries.add(entry.getName());
            }
        }
        // Entry order: one PNG per layer under data/, then the merged picture.
        assertEquals(Arrays.asList("data/layer0.png", "data/layer1.png", "mergedimage.png"), entries);
    }

    /** The picture to share is written to the cache and handed out through the manifest's file provider. */
    @Test
    public void sharedPictureIsServedByTheFileProvider() throws Exception {
        drawing();
        try {
            // flatten merges the layers into one bitmap. The result is a content URI, so its type
            // and bytes come through the resolver, and a first byte of 0x89 marks PNG data.
            Uri uri = ExportSettings.saveBitmap(layers.flatten(), context, "share");
            assertEquals("content", uri.getScheme());
            assertEquals("image/png", context.getContentResolver().getType(uri));
            InputStream in = context.getContentResolver().openInputStream(uri);
            assertEquals(0x89, in.read());
        } finally {
            // the provider keeps each authority's folders for the process: this test's folders go with it
            ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        }
    }
}
