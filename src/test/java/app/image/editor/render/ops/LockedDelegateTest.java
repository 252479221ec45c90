/*
 * Runs one sequence through LockedDelegate: set up a 20 by 20 bitmap, draw a stroke, end the
 * group, redo, and reset. After each step the test waits for the listener count to reach the next
 * value before checking state. Robolectric's shadow bitmap keeps a text description of drawing
 * calls, so the stroke's presence is checked by searching that text.
 */
package app.image.editor.render.ops;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicInteger;

import app.drawing.engine.copy.Copier;
import app.photo.editor.layer.LayerStack;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerializablePath;

/** Undo/redo through the mutex-guarded writer that runs RenderStack off the main thread. */
@RunWith(RobolectricTestRunner.class)
public class LockedDelegateTest {
    private final AtomicInteger notified = new AtomicInteger();

    private void awaitNotified(int count) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds, so
        // work posted back to the main thread gets to run.
        for (int i = 0; i < 500 && notified.get() < count; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Passes once the count is at least the target, and reports the actual count on failure.
        assertTrue("listeners notified " + notified.get() + " times", notified.get() >= count);
    }

    @Test
    public void strokeUndoRedoResetOffTheMainThread() throws InterruptedException {
        LayerStack layers = new LayerStack();
        Canvas canvas = new Canvas();
        RenderStack stack = new RenderStack(() -> canvas, layers);
        LockedDelegate writer = new LockedDelegate(stack, layers);
        // The listener counts every notification, and each later step waits for the next count.
        writer.writeAll(notified::incrementAndGet);
        OpList init = new OpList();
        init.addOp(new SetSize(20, 20));
        init.addOp(new CreateBitmapOp(new Copier()));
        // The root op list sets a 20 by 20 size and then creates the bitmap.
        writer.setRoot(init);
        writer.reset();
        awaitNotified(1);

        SerializablePath path = new SerializablePath();
        path.moveTo(1, 7);
        path.lineTo(15, 7);
        writer.writeElement(new DrawPath(new Paint(), path));
        awaitNotified(2);
        // The path's move-to point as it appears in the shadow bitmap description.
        String drawn = "Point(1.0,7.0,MOVE_TO)";
        assertTrue(writer.hasElements());
        assertTrue(Shadows.shadowOf(layers.getCurrent().getBitmap()).getDescription().contains(drawn));

        // After endGroup the stroke is no longer in the description, and isReady is expected to be
        // true.
        writer.endGroup();
        awaitNotified(3);
        assertTrue(writer.isReady());
        assertFalse(Shadows.shadowOf(layers.getCurrent().getBitmap()).getDescription().contains(drawn));

        // Redo brings the stroke back and turns isReady false.
        writer.redo();
        awaitNotified(4);
        assertFalse(writer.isReady());
        assertTrue(Shadows.shadowOf(layers.getCurrent().getBitmap()).getDescription().contains(drawn));

        // Reset leaves no elements and removes the stroke from the bitmap.
        writer.reset();
        awaitNotified(5);
        assertFalse(writer.hasElements());
        assertFalse(Shadows.shadowOf(layers.getCurrent().getBitmap()).getDescription().contains(drawn));
    }
}
