/*
 * Builds a 40 by 30 layer through a RenderStack whose canvas reports every rect, oval and path it
 * draws, then drives the shape, spray, line and stamp tools directly through beginStroke,
 * addSmoothPoint and endStroke. Each tool gets a no-op edit session with a FrameLayout for its
 * panel, a ToolContext that answers 0 with default metrics, a shared StrokePaint and a touch
 * surface from EditorSurface. Runnable::run makes each tool's posted work run at once. Results are
 * read from the element on top of the stack, the layer's recorded description or, for the stamp,
 * real pixels written by the CopyingCanvas shadow. Several tests then call stack.endGroup to take
 * a tool's work back and check that the stack is empty and the layer redrawn without it.
 */
package com.calnofen.mindgptcts.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

import app.drawing.engine.copy.Copier;
import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ElementRef;
import app.editor.core.tools.shapes.EditableShape;
import app.editor.core.tools.shapes.SpiralPainter;
import app.editor.core.tools.shapes.StrokeTool;
import app.editor.core.tools.shapes.ToolFactory;
import app.editor.core.ui.editor.SimpleView;
import app.image.editor.render.ops.DrawPath;
import mitetro.tt8e8tzm.ezdes7.dnrtsn.editor.SelectorView;
import mitetro.tt8e8tzm.ezdes7.dnrtsn.editor.StrokePanel;
import app.image.editor.render.ops.DrawPoints;
import app.editor.core.tools.shapes.StrokePaint;
import app.image.editor.render.ops.CreateBitmapOp;
import app.image.editor.render.ops.DrawLayer;
import app.image.editor.render.ops.OpList;
import app.image.editor.render.ops.RenderStack;
import app.image.editor.render.ops.SetSize;
import app.photo.editor.layer.LayerStack;
import drawing.app.editor.tools.shape.HeartDrawer;
import drawing.app.editor.tools.shape.OvalDrawer;
import drawing.app.editor.tools.shape.RectDrawer;
import drawing.app.editor.tools.shape.StarDrawer;

import java.util.ArrayList;
import java.util.List;

/** The tools beside the brush: shapes (the one chosen in the shape panel, filled or outlined, where the finger
 * is lifted), spray (dots around the finger at the panel's width), line (its end can be dragged again), stamp (the
 * picture under the first touch, laid along the drag). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BrushToolTest.ReservingPath.class, EditorToolsTest.CopyingCanvas.class})
public class EditorToolsTest {
    private LayerStack layers;
    private RenderStack stack;
    private EditSession session;
    private ToolContext context;
    private StrokePaint style;
    /** The bitmap each rect, oval or path was drawn into (legacy graphics shows no rect or oval in its pixels). */
    private final List<Bitmap> shapesDrawn = new ArrayList<>();

    @Before
    public void setUp() {
        // Remembers the bitmap set on it, so each rect, oval or path draw can be charged to that
        // bitmap before the normal drawing runs.
        Canvas canvas = new Canvas() {
            private Bitmap target;
            @Override public void setBitmap(Bitmap bitmap) { target = bitmap; super.setBitmap(bitmap); }
            @Override public void drawRect(RectF rect, Paint paint) { shapesDrawn.add(target); super.drawRect(rect, paint); }
            @Override public void drawOval(RectF oval, Paint paint) { shapesDrawn.add(target); super.drawOval(oval, paint); }
            @Override public void drawPath(Path path, Paint paint) { shapesDrawn.add(target); super.drawPath(path, paint); }
        };
        layers = new LayerStack();
        // The stack gets this one canvas for every draw, so all of its rendering passes through
        // the recording overrides.
        stack = new RenderStack(() -> canvas, layers);
        // The root ops set a 40 by 30 size and create the bitmap; reset runs them, leaving one
        // blank layer whose centre is (20, 15).
        OpList init = new OpList();
        init.addOp(new SetSize(40, 30));
        init.addOp(new CreateBitmapOp(new Copier()));
        stack.setRoot(init);
        stack.reset();
        FrameLayout container = new FrameLayout(ApplicationProvider.getApplicationContext());
        // begin does nothing, and the container is where the tools add their panels.
        session = new EditSession() {
            @Override public void begin() { }
            @Override public ViewGroup getContainer() { return container; }
        };
        // Every int id answers 0 and the metrics are a fresh default DisplayMetrics.
        context = new ToolContext() {
            @Override public int getInt(int id) { return 0; }
            @Override public DisplayMetrics getDisplayMetrics() { return new DisplayMetrics(); }
        };
        style = new StrokePaint(ApplicationProvider.getApplicationContext());
    }

    // The text lists path points drawn into layer 0, for example Point(4.0,6.0,MOVE_TO).
    private String pixels() {
        return Shadows.shadowOf(layers.itemAt(0).getBitmap()).getDescription();
    }

    @Test
    public void chosenShapeIsDrawnWhereTheFingerIsLiftedThenUndone() {
        // The surface here has no tool options, and Runnable::run runs the tool's posted work
        // inline.
        EditableShape shapes = (EditableShape) new ToolFactory(null).create(ElementKind.EDITABLE, session, stack,
                EditorSurface.of(layers, null), Runnable::run, style, context, null);
        SelectorView panel = (SelectorView) shapes.host;
        assertEquals(ElementKind.EDITABLE, shapes.getKind());
        // The right button and a progress of 4 give the outline style and stroke width that each
        // shape in the loop must carry.
        panel.rightButton.performClick();
        panel.seekBar.setProgress(4);

        View[] choices = {panel.firstIcon, panel.secondIcon, panel.thirdIcon, panel.fourthIcon};
        Class<?>[] drawers = {RectDrawer.class, OvalDrawer.class, HeartDrawer.class, StarDrawer.class};
        for (int i = 0; i < choices.length; i++) {
            choices[i].performClick();
            int before = shapesDrawn.size();
            // The stroke starts at (5,5), passes (12,9) and lifts at (20,15); the placed DrawLayer
            // has the chosen icon's drawer and the lift point as its position, and exactly one
            // rect, oval or path draw lands on layer 0.
            assertTrue(shapes.beginStroke(new PointF(5, 5)));
            assertTrue(shapes.addSmoothPoint(new PointF(12, 9)));
            assertTrue(shapes.endStroke(new PointF(20, 15)));
            DrawLayer shape = (DrawLayer) stack.readElement();
            assertEquals(drawers[i], shape.getDrawer().getClass());
            assertEquals(20, shape.getX());
            assertEquals(15, shape.getY());
            assertEquals(Paint.Style.STROKE, shape.getPaint().getStyle());
            assertEquals(4f, shape.getPaint().getStrokeWidth(), 0f);
            assertEquals(before + 1, shapesDrawn.size());
            assertSame(layers.itemAt(0).getBitmap(), shapesDrawn.get(before));

            // endGroup takes the shape back: the stack is empty again, and the layer is rebuilt
            // without a new shape draw, so shapesDrawn does not grow.
            stack.endGroup();
            assertFalse(stack.hasElements());
            assertEquals(before + 1, shapesDrawn.size());
        }
        assertFalse("undo redraws the layer without the shapes", pixels().contains("Point("));

        // Lifting at x 90, beyond the 40-wide drawing, is refused and leaves the tool in the
        // REJECTED state.
        assertFalse(shapes.endStroke(new PointF(90, 15)));
        assertEquals(ElementRef.State.REJECTED, shapes.getState());
    }

    @Test
    public void digitsTypedIntoTheShapePanelFollowEachOther() {
        SelectorView panel = new SelectorView(session.getContainer());
        // Each digit is inserted at the cursor, which sits after the previous digit, so 5 then 0
        // reads 50, and the seek bar follows the typed number.
        panel.inputField.getText().insert(panel.inputField.getSelectionEnd(), "5");
        panel.inputField.getText().insert(panel.inputField.getSelectionEnd(), "0");
        assertEquals("50", panel.inputField.getText().toString());
        assertEquals(50, panel.seekBar.getProgress());
    }

    @Test
    public void confirmPlacesTheShapeAtItsBoxUnlessTheLiftJustPlacedIt() {
        EditableShape shapes = (EditableShape) new ToolFactory(null).create(ElementKind.EDITABLE, session, stack,
                EditorSurface.of(layers, null), Runnable::run, style, context, null);
        // Confirming before any stroke places the shape at the drawing's centre, (20, 15).
        shapes.finishDrawing();
        DrawLayer centred = (DrawLayer) stack.readElement();
        assertEquals(20, centred.getX());
        assertEquals(15, centred.getY());

        // After a stroke ends at (10,8) the shape is already placed there, so confirming adds
        // nothing and the same element stays on top.
        assertTrue(shapes.beginStroke(new PointF(5, 5)));
        assertTrue(shapes.endStroke(new PointF(10, 8)));
        Object placed = stack.readElement();
        shapes.finishDrawing();
        assertSame(placed, stack.readElement());
    }

    @Test
    public void sprayScattersDotsWithinTheWidthSetInItsPanel() throws InterruptedException {
        // The spray is built directly over its own StrokePanel, whose seek bar sets the width it
        // scatters over.
        StrokePanel panel = new StrokePanel(session.getContainer());
        SpiralPainter spray = new SpiralPainter(panel, context, session, style, EditorSurface.of(layers, null), Runnable::run,
                stack, 30_000_000L);
        assertEquals(ElementKind.SPIRAL, spray.getKind());
        panel.seekBar.setProgress(10);
        // Dots come over time while the finger rests, not per touch event, so the test polls up to
        // 200 times at 5 ms, about one second, until 20 points exist.
        assertTrue(spray.beginStroke(new PointF(20, 15)));
        for (int i = 0; i < 200 && spray.getPoints().size() < 20; i++) {
            Thread.sleep(5);
        }
        assertTrue(spray.endStroke(new PointF(20, 15)));
        // Points are stored as x,y pairs, so 40 floats means at least 20 dots.
        float[] dots = ((DrawPoints) stack.readElement()).getPoints();
        assertTrue(dots.length >= 40);
        for (int i = 0; i < dots.length; i += 2) {
            // Each dot must lie within 50 of the touch at (20,15), with a small margin for float
            // error, and inside the drawing as the surface's contains reports it.
            assertTrue(Math.hypot(dots[i] - 20, dots[i + 1] - 15) <= 50.001);
            assertTrue(EditorSurface.of(layers, null).contains(new PointF(dots[i], dots[i + 1])));
        }
        assertTrue(stack.hasElements());
    }

    @Test
    public void lineGoesFromDownToUpAndTheNextDragMovesItsEnd() {
        // The line tool is built directly, with a plain SimpleView over the session's container as
        // its panel.
        StrokeTool line = new StrokeTool(new SimpleView(session.getContainer()), context, session, style,
                EditorSurface.of(layers, null), Runnable::run, stack, 30_000_000L);
        assertEquals(ElementKind.STROKE, line.getKind());
        // The first drag draws a straight line from the down point (4,6) to the lift point
        // (30,20).
        assertTrue(line.beginStroke(new PointF(4, 6)));
        assertTrue(line.addSmoothPoint(new PointF(15, 10)));
        assertTrue(line.endStroke(new PointF(30, 20)));
        assertTrue(pixels().contains("Point(4.0,6.0,MOVE_TO)"));
        assertTrue(pixels().contains("Point(30.0,20.0,LINE_TO)"));

        // A drag that starts on the line's end at (30,20) moves that end to (36,25): the old end
        // is gone from the layer and the start stays.
        assertTrue(line.beginStroke(new PointF(30, 20)));
        assertTrue(line.addSmoothPoint(new PointF(33, 22)));
        assertTrue(line.endStroke(new PointF(36, 25)));
        assertFalse(pixels().contains("Point(30.0,20.0,LINE_TO)"));
        assertTrue(pixels().contains("Point(4.0,6.0,MOVE_TO)"));
        assertTrue(pixels().contains("Point(36.0,25.0,LINE_TO)"));

        // setColor2 recolours the line already on the stack, as its DrawPath's paint shows.
        line.setColor2(Color.RED);
        assertEquals(Color.RED, ((DrawPath) stack.readElement()).getPaint().getColor());
        // A single endGroup empties the stack and clears the layer of the line with both drags.
        stack.endGroup();
        assertFalse(stack.hasElements());
        assertFalse(pixels().contains("Point("));
    }

    @Test
    public void stampCopiesThePictureUnderTheFirstTouchAlongTheDrag() {
        ElementRef stamp = new ToolFactory(null).create(ElementKind.STAMP, session, stack,
                EditorSurface.of(layers, null), Runnable::run, style, context, null);
        assertEquals(ElementKind.STAMP, stamp.getKind());
        style.setStrokeWidth(8);
        assertFalse("a blank picture gives nothing to stamp", stamp.beginStroke(new PointF(10, 10)));
        // One blue pixel under the touch gives the stamp something to copy, so the same touch now
        // starts a stroke.
        layers.itemAt(0).getBitmap().setPixel(10, 10, Color.BLUE);
        assertTrue(stamp.beginStroke(new PointF(10, 10)));
        assertTrue(stamp.addSmoothPoint(new PointF(25, 10)));
        assertTrue(stamp.endStroke(new PointF(25, 10)));
        Bitmap layer = layers.itemAt(0).getBitmap();
        // Copies land along the drag at every third x from 10 to 25, while x 17 between them and
        // (25,20), off the drag, stay transparent.
        for (int x = 10; x <= 25; x += 3) {
            assertEquals("stamped at " + x, Color.BLUE, layer.getPixel(x, 10));
        }
        assertEquals(0, layer.getPixel(17, 10));
        assertEquals(0, layer.getPixel(25, 20));
        // Taking the group back rebuilds the layer without the stamps, so the lift point is
        // transparent again.
        stack.endGroup();
        assertEquals(0, layers.itemAt(0).getBitmap().getPixel(25, 10));
    }

    /** Legacy graphics records a bitmap drawn on a canvas without its pixels; the stamp samples and lays them so. */
    @Implements(Canvas.class)
    public static class CopyingCanvas extends ShadowLegacyCanvas {
        @Implementation
        protected void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            // The shadow keeps its usual record of the call, then the pixels are also written into
            // the target.
            super.drawBitmap(bitmap, left, top, paint);
            copy(bitmap, left, top, 1f);
        }

        @Implementation
        protected void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
            super.drawBitmap(bitmap, src, dst, paint);
            // The scale is the destination width over the source width, used for both axes: a
            // 4-pixel-wide source drawn 8 wide gets scale 2.
            copy(bitmap, dst.left, dst.top, dst.width() / bitmap.getWidth());
        }

        private void copy(Bitmap bitmap, float left, float top, float scale) {
            // Reads the shadow's private target bitmap and translation by reflection and writes
            // each source pixel at floor(x * scale + dx), floor(y * scale + dy); with scale 2 and
            // dx 10.5, source x 3 lands at floor(16.5) = 16. Nothing is written when no target is
            // set.
            Bitmap target = ReflectionHelpers.getField(this, "targetBitmap");
            float dx = left + (float) ReflectionHelpers.getField(this, "translateX");
            float dy = top + (float) ReflectionHelpers.getField(this, "translateY");
            for (int x = 0; target != null && x < bitmap.getWidth(); x++) {
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    int tx = (int) Math.floor(x * scale + dx);
                    int ty = (int) Math.floor(y * scale + dy);
                    // Pixels that fall outside the target, or whose value is 0, are skipped, so
                    // transparent parts of the source never erase what is below.
                    if (tx >= 0 && ty >= 0 && tx < target.getWidth() && ty < target.getHeight() && bitmap.getPixel(x, y) != 0) {
                        target.setPixel(tx, ty, bitmap.getPixel(x, y));
                    }
                }
            }
        }
    }
}
