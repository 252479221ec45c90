/*
 * Wires the editor's presenter by hand around a RenderStack drawing, a LayerSettings and a
 * DocumentStore. The editor screen is replaced by a proxy that logs each method name into
 * screenCalls. Tests autosave and restore through the presenter, hand it image-pick results, and
 * read DocumentStore files directly. The picks are a PNG, a text file, or a content URI whose
 * stream throws SecurityException. Opening a picture finishes on the loader's worker thread, so
 * tests poll with 20 ms sleeps while idling the main looper. Two tests install a default
 * uncaught-exception handler to collect crashes from that thread and restore the old one in
 * finally. Pixels are compared as Robolectric bitmap descriptions.
 */
package com.calnofen.mindgptcts.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.espresso.idling.CountingIdlingResource;

import com.esotericsoftware.kryo.KryoException;
import com.esotericsoftware.kryo.io.Output;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.lang.reflect.Proxy;

import javax.imageio.ImageIO;

import app.drawing.engine.copy.Copier;
import app.image.editor.render.ops.CreateBitmapOp;
import app.image.editor.render.ops.DefaultElementFactory;
import app.image.editor.render.ops.DrawPath;
import app.image.editor.render.ops.LockedDelegate;
import app.image.editor.render.ops.OpList;
import app.image.editor.render.ops.RenderStack;
import app.image.editor.render.ops.SetSize;
import app.paint.editor.contract.EditorHost;
import app.paint.editor.presenter.DefaultEditorPresenter;
import app.paint.editor.ui.IdlingResourceHelper;
import app.photo.editor.layer.LayerSettings;
import app.photo.editor.layer.LayerStack;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.DocumentStore;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerializablePath;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;

/** A picture chosen from the menu opens as the drawing, through the file loader, and a file that is no picture leaves
 * the drawing as it was; a drawing with two layers autosaved
 * by the editor's presenter (a project file through DocumentStore) opens to the
 * same layers and colour history on the next start, unless a picture is to be opened instead. */
@RunWith(RobolectricTestRunner.class)
public class DocumentStoreTest {
    /**
     * JUnit makes a new instance per test, so screenCalls starts empty in each; every presenter
     * built in one test logs into the same list.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    private final List<String> screenCalls = new ArrayList<>();

    /**
     * A 40×30 drawing with one layer, built the same way as in the other editor tests.
     */
    private static RenderStack editor(LayerStack layers) {
        Canvas canvas = new Canvas();
        RenderStack stack = new RenderStack(() -> canvas, layers);
        OpList init = new OpList();
        init.addOp(new SetSize(40, 30));
        init.addOp(new CreateBitmapOp(new Copier()));
        stack.setRoot(init);
        stack.reset();
        return stack;
    }

    /**
     * A 6-pixel horizontal line from x 2 to x 38 at height y, so its description starts with
     * Point(2.0,y,MOVE_TO).
     */
    private static DrawPath stroke(int color, float y) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        SerializablePath path = new SerializablePath();
        path.moveTo(2, y);
        path.lineTo(38, y);
        return new DrawPath(paint, path);
    }

    private static String pixels(LayerStack layers, int layer) {
        return Shadows.shadowOf(layers.itemAt(layer).getBitmap()).getDescription();
    }

    /** The editor screen, as far as opening a file asks it: its content resolver, and that it is still open. */
    private EditorHost screen() {
        // The handler logs the name first, and add returns true, so the condition goes on.
        // provideContentResolver gets the app's resolver, boolean methods get false and all others
        // get null.
        return (EditorHost) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{EditorHost.class},
                (proxy, method, args) -> screenCalls.add(method.getName()) && method.getName().equals("provideContentResolver")
                        ? context.getContentResolver() : method.getReturnType() == boolean.class ? false : null);
    }

    /** The editor's presenter over a drawing, as the editor screen builds it, with only what autosave and opening use. */
    private DefaultEditorPresenter presenter(ElementWriter stack, LayerSettings settings, String initialImagePath) {
        // An empty initialImagePath means no picture was handed in, so restoreAutoSave opens the
        // project file; a path makes it skip.
        return new DefaultEditorPresenter(null, screen(), settings, null, null,
                new IdlingResourceHelper(new CountingIdlingResource("editor")), null, null, null, new DefaultElementFactory(), stack, null,
                null, null, new CountingIdlingResource("files"), context, context.getFilesDir(), new DocumentStore(context, stack, settings), null,
                initialImagePath);
    }

    @Test
    public void autosavedLayersOpenToTheSamePixelsOnTheNextStart() throws Exception {
        LayerStack layers = new LayerStack();
        RenderStack stack = editor(layers);
        // A red stroke on layer 0, a CreateBitmapOp that adds layer 1, and a blue stroke on that
        // second layer.
        stack.writeElement(stroke(Color.RED, 5));
        stack.writeElement(new CreateBitmapOp(new Copier()));
        stack.writeElement(stroke(Color.BLUE, 20));
        LayerSettings settings = new LayerSettings();
        settings.getAdjustments().addColor(Color.GREEN);
        settings.getAdjustments().addColor(Color.BLUE);
        // autoSave writes the project file and marks the settings saved.
        presenter(stack, settings, "").autoSave();
        assertTrue(settings.isSaved());

        // An empty file is enough: only that a picture path was given matters, and the restore
        // leaves the new drawing at its one layer.
        File picture = new File(context.getCacheDir(), "picture.png");
        picture.createNewFile();
        LayerStack skipped = new LayerStack();
        presenter(editor(skipped), new LayerSettings(), picture.getPath()).restoreAutoSave();
        assertEquals(1, skipped.getCount());

        LayerStack opened = new LayerStack();
        LayerSettings openedSettings = new LayerSettings();
        presenter(editor(opened), openedSettings, "").restoreAutoSave();
        assertTrue(openedSettings.isSaved());
        // Both layers come back with the same pixels, still different from each other, at the
        // 40-pixel width, and the colour history keeps its order.
        assertEquals(2, opened.getCount());
        assertEquals(pixels(layers, 0), pixels(opened, 0));
        assertEquals(pixels(layers, 1), pixels(opened, 1));
        assertNotEquals(pixels(opened, 0), pixels(opened, 1));
        assertEquals(40, opened.itemAt(1).getBitmap().getWidth());
        assertEquals(Arrays.asList(Color.GREEN, Color.BLUE), openedSettings.getAdjustments().getColors());
    }

    @Test
    public void anOpenedPictureBecomesTheWholeDrawing() throws Exception {
        LayerStack layers = new LayerStack();
        RenderStack stack = editor(layers);
        stack.writeElement(new CreateBitmapOp(new Copier()));
        stack.writeElement(stroke(Color.RED, 25));
        File picture = new File(context.getCacheDir(), "opened.png");
        // ImageIO writes a real 50×20 PNG on the JVM so the loader has a picture to decode.
        ImageIO.write(new BufferedImage(50, 20, BufferedImage.TYPE_INT_ARGB), "png", picture);

        // the menu's open: the picture chosen comes back to the presenter, which loads it through the file loader
        presenter(stack, new LayerSettings(), "").handleResult(DefaultEditorPresenter.REQUEST_OPEN_IMAGE, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // Up to 100 rounds of 20 ms, about two seconds, until the loaded picture's width of 50
        // reaches the stack.
        for (int i = 0; i < 100 && layers.getWidth() != 50; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        // The picture replaces everything: one layer of 50×20 and no elements, so the second layer
        // and the red stroke are gone.
        assertEquals(1, layers.getCount());
        assertEquals(50, layers.getWidth());
        assertEquals(20, layers.getCurrent().getBitmap().getHeight());
        assertFalse(stack.hasElements());

        // the picture is kept in the project file: autosaved, it opens again on the next start
        stack.writeElement(stroke(Color.BLUE, 10));
        LayerSettings settings = new LayerSettings();
        settings.getAdjustments().addColor(Color.GREEN);
        settings.getAdjustments().addColor(Color.BLUE);
        // The blue stroke at y 10 just written over the opened picture is autosaved; restored, it
        // shows as Point(2.0,10.0,MOVE_TO) on a 50×20 layer.
        presenter(stack, settings, "").autoSave();
        LayerStack restored = new LayerStack();
        presenter(editor(restored), new LayerSettings(), "").restoreAutoSave();
        assertEquals(1, restored.getCount());
        assertEquals(50, restored.getWidth());
        assertEquals(20, restored.getCurrent().getBitmap().getHeight());
        assertTrue(pixels(restored, 0).contains("Point(2.0,10.0,MOVE_TO)"));
    }

    @Test
    public void aFileThatIsNoPictureLeavesTheDrawingAsItWas() throws Exception {
        LayerStack layers = new LayerStack();
        RenderStack stack = editor(layers);
        stack.writeElement(stroke(Color.RED, 25));
        // The layer's description before the open, to compare once the load has failed.
        String drawn = pixels(layers, 0);
        File notes = new File(context.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        // as on a device: data that is no picture decodes to nothing
        ShadowBitmapFactory.setAllowInvalidImageData(false);

        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Crashes on any thread without its own handler are collected instead of ending the run,
        // so a failure on the loader's thread reaches the assertions.
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        try {
            // the drawing as the editor screen hands it to its presenter: behind its lock
            presenter(new LockedDelegate(stack, layers), new LayerSettings(), "").handleResult(
                    DefaultEditorPresenter.REQUEST_OPEN_IMAGE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
            // Polls until the proxy logs hideLoading, the sign that the load has ended.
            for (int i = 0; i < 100 && !screenCalls.contains("hideLoading"); i++) {
                Thread.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            // the loader's worker thread ends after the screen is told
            Thread.sleep(200);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }

        // No crash, the screen told, and the drawing unchanged: one 40-wide layer with the same
        // pixels and the red stroke still in the stack.
        assertEquals(List.of(), crashes);
        assertTrue(screenCalls.contains("hideLoading"));
        assertEquals(1, layers.getCount());
        assertEquals(40, layers.getWidth());
        assertEquals(drawn, pixels(layers, 0));
        assertTrue(stack.hasElements());
    }

    @Test
    public void aFileOfAVersionTheCodecsDoNotReadLeavesTheNextProjectFileReadable() throws Exception {
        RenderStack stack = editor(new LayerStack());
        stack.writeElement(stroke(Color.RED, 5));
        DocumentStore store = new DocumentStore(context, stack, new LayerSettings());
        File other = new File(context.getCacheDir(), "other.project");
        // The file opens with DocumentStore's header, then an int of 0, then the stack's state
        // written by the store's own registry.
        try (Output out = new Output(new FileOutputStream(other))) {
            out.writeString(DocumentStore.header);
            out.writeInt(0);
            store.getRegistry().writeObject(out, stack.copyState());
        }
        assertThrows(KryoException.class, () -> store.readDocument(Uri.fromFile(other)));

        // A file written by writeFile right after the failed read is read back with as many items
        // as the stack holds, so the failure left the store usable.
        File current = new File(context.getCacheDir(), "current.project");
        store.writeFile(new FileOutputStream(current));
        assertEquals(stack.copyState().getItems().size(),
                store.readDocument(Uri.fromFile(current)).getFirst().getItems().size());
    }

    @Test
    public void aPictureTheAppMayNotReadLeavesTheDrawingAsItWas() throws Exception {
        LayerStack layers = new LayerStack();
        RenderStack stack = editor(layers);
        // A content URI whose stream supplier throws the SecurityException a resolver gives
        // without a read grant.
        Uri refused = Uri.parse("content://photos/refused.png");
        Shadows.shadowOf(context.getContentResolver()).registerInputStreamSupplier(refused, () -> {
            throw new SecurityException("Permission Denial: no read grant for " + refused);
        });

        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        try {
            presenter(stack, new LayerSettings(), "").handleResult(
                    DefaultEditorPresenter.REQUEST_OPEN_IMAGE, Activity.RESULT_OK, new Intent().setData(refused));
            // The poll also stops at the first crash, so a failure is reported without waiting out
            // the two seconds.
            for (int i = 0; i < 100 && !screenCalls.contains("hideLoading") && crashes.isEmpty(); i++) {
                Thread.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }

        assertEquals(List.of(), crashes);
        assertTrue(screenCalls.contains("hideLoading"));
        assertEquals(40, layers.getWidth());
    }
}
