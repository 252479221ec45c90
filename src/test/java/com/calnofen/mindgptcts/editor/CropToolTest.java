/*
 * Builds the same 40×30 one-layer picture the other editor tests use and attaches a
 * DefaultToolOptionsController to a FrameLayout. ToolFactory then makes the CROP tool over them
 * with the SCREEN metrics. The first test edits the panel's two EditTexts, confirms, checks the
 * layer stack's size and reverts with stack.endGroup. The second wraps the ImageSurface in a
 * dynamic proxy that notes the thread of each invalidate call. It presses the panel's second
 * action button and expects exactly one redraw, on the test thread.
 */
package com.calnofen.mindgptcts.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.drawing.engine.copy.Copier;
import app.editor.core.canvas.ToolContext;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.tools.shapes.CropView;
import app.editor.core.tools.shapes.StrokePaint;
import app.editor.core.tools.shapes.ToolFactory;
import app.feature.account.AppResourceIds;
import app.image.editor.render.ops.CreateBitmapOp;
import app.image.editor.render.ops.OpList;
import app.image.editor.render.ops.RenderStack;
import app.image.editor.render.ops.SetSize;
import app.paint.editor.tools.implementation.DefaultToolOptionsController;
import app.paint.editor.ui.ScreenSize;
import app.photo.editor.layer.LayerStack;

/** The crop tool as ToolFactory makes it: its box is sized in its panel's width and height fields and the confirm button crops every layer to it. */
@RunWith(RobolectricTestRunner.class)
public class CropToolTest {

    /**
     * A 100×100 display at density 1, with 0 for every int lookup, shared by both tests.
     */
    private static final ToolContext SCREEN = new ToolContext() {
        @Override public int getInt(int id) { return 0; }
        @Override public DisplayMetrics getDisplayMetrics() {
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.widthPixels = 100;
            metrics.heightPixels = 100;
            metrics.density = 1f;
            return metrics;
        }
    };

    private static RenderStack pictureOf40By30(LayerStack layers) {
        Canvas canvas = new Canvas();
        RenderStack stack = new RenderStack(() -> canvas, layers);
        OpList init = new OpList();
        init.addOp(new SetSize(40, 30));
        init.addOp(new CreateBitmapOp(new Copier()));
        stack.setRoot(init);
        stack.reset();
        return stack;
    }

    @Test
    public void confirmCropsTheLayersToThePanelsBoxAndUndoRestoresThem() {
        LayerStack layers = new LayerStack();
        RenderStack stack = pictureOf40By30(layers);
        FrameLayout container = new FrameLayout(ApplicationProvider.getApplicationContext());
        // The container starts GONE, so the assertion below shows that making the crop tool is
        // what makes it visible.
        container.setVisibility(View.GONE);
        DefaultToolOptionsController session = new DefaultToolOptionsController(layers, new ScreenSize(40, 30), () -> { });
        session.attach(container);
        CropView crop = (CropView) new ToolFactory(null).create(ElementKind.CROP, session, stack,
                EditorSurface.of(layers, session), Runnable::run,
                new StrokePaint(ApplicationProvider.getApplicationContext()), SCREEN, null);
        EditText width = container.findViewById(AppResourceIds.top_input);
        EditText height = container.findViewById(AppResourceIds.bottom_input);
        assertEquals(ElementKind.CROP, crop.getKind());
        assertEquals(View.VISIBLE, container.getVisibility());

        // Confirming before any edit leaves the picture at 40×30.
        crop.onConfirm();
        assertEquals(40, layers.getWidth());
        assertEquals(30, layers.getHeight());

        // The width field is top_input and the height field bottom_input; both start at the
        // picture's size.
        assertEquals("40", width.getText().toString());
        assertEquals("30", height.getText().toString());
        width.setText("20");
        height.setText("10");
        // With 20 and 10 entered, confirm shrinks the stack to 20×10 and the layer's bitmap to 20
        // wide.
        crop.onConfirm();
        assertEquals(20, layers.getWidth());
        assertEquals(10, layers.getHeight());
        assertEquals(20, layers.itemAt(0).getBitmap().getWidth());

        // endGroup reverts the crop: the size goes back to 40×30 and the stack reports ready.
        stack.endGroup();
        assertEquals(40, layers.getWidth());
        assertEquals(30, layers.getHeight());
        assertTrue(stack.isReady());
    }

    @Test
    public void theGuideButtonRedrawsTheImageOnTheMainThread() throws Exception {
        LayerStack layers = new LayerStack();
        RenderStack stack = pictureOf40By30(layers);
        FrameLayout container = new FrameLayout(ApplicationProvider.getApplicationContext());
        DefaultToolOptionsController session = new DefaultToolOptionsController(layers, new ScreenSize(40, 30), () -> { });
        session.attach(container);
        ImageSurface editor = EditorSurface.of(layers, session);
        // A CopyOnWriteArrayList because invalidate may come from another thread while this thread
        // reads the list.
        List<Thread> redraws = new CopyOnWriteArrayList<>();
        // Every call is forwarded to the real surface by reflection; invalidate is first noted
        // with its calling thread.
        ImageSurface surface = (ImageSurface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ImageSurface.class}, (proxy, method, args) -> {
                    if (method.getName().equals("invalidate")) {
                        redraws.add(Thread.currentThread());
                    }
                    return method.invoke(editor, args);
                });
        new ToolFactory(null).create(ElementKind.CROP, session, stack, surface, Runnable::run,
                new StrokePaint(ApplicationProvider.getApplicationContext()), SCREEN, null);
        // Redraws made while the tool was built are dropped, so only the button's count.
        redraws.clear();

        container.findViewById(AppResourceIds.second_action_button).performClick();
        // Up to 50 rounds of 20 ms, about one second, each idling the main looper so work posted
        // to it runs; the loop stops at the first noted redraw.
        for (int i = 0; i < 50 && redraws.isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // A further 100 ms lets a late redraw from another thread land before the check, so an
        // extra call or one off the test thread fails it.
        Thread.sleep(100);

        // Under Robolectric the test thread is the main looper's thread, so the list must hold
        // that one thread exactly once.
        assertEquals(List.of(Thread.currentThread()), redraws);
    }
}
