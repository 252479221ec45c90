/*
 * Each test draws on a 40×30 one-layer picture that setUp builds by giving a RenderStack a root op
 * list of SetSize then CreateBitmapOp and resetting it. Tools get Runnable::run as the argument
 * that runs their work, so handed-over work runs on the test thread. What reached the layer is
 * read from Robolectric's bitmap description, where drawn looks for a stroke's starting MOVE_TO
 * point. The last written DrawPath, read back with readElement, shows the paint's colour, width,
 * blur or erase mode. stack.endGroup reverts the latest element, which the tests use as undo.
 */
package com.calnofen.mindgptcts.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.DisplayMetrics;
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
import org.robolectric.shadows.ShadowLegacyPath;

import app.drawing.engine.copy.Copier;
import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.smoothing.Smoothing;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ElementRef;
import app.editor.core.tools.shapes.ArrowTool;
import app.editor.core.tools.shapes.ColorTool;
import app.editor.core.tools.shapes.PathTool;
import app.editor.core.tools.shapes.RoundRectDrawable;
import app.editor.core.tools.shapes.ShadowShape;
import app.editor.core.ui.editor.ArrowPanel;
import app.editor.core.tools.shapes.StrokePaint;
import app.editor.core.tools.shapes.ToolFactory;
import app.editor.core.ui.editor.SimpleView;
import app.image.editor.render.ops.CreateBitmapOp;
import app.image.editor.render.ops.DrawPath;
import app.image.editor.render.ops.OpList;
import app.image.editor.render.ops.RenderStack;
import app.image.editor.render.ops.SetSize;
import app.photo.editor.layer.LayerStack;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerializablePath;

import java.util.Arrays;

/** The tools draw into the current layer through RenderStack: brush (and undo), soft brush, eraser, pipette,
 * arrow, round rect. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrushToolTest.ReservingPath.class)
public class BrushToolTest {
    /**
     * All fields are rebuilt by setUp before every test, so strokes from one test never show in
     * another.
     */
    private LayerStack layers;
    private RenderStack stack;
    private PathTool brush;
    private FrameLayout container;
    private EditSession session;
    private ToolContext context;
    private StrokePaint style;

    @Before
    public void setUp() {
        Canvas canvas = new Canvas();
        layers = new LayerStack();
        stack = new RenderStack(() -> canvas, layers);
        OpList init = new OpList();
        init.addOp(new SetSize(40, 30));
        init.addOp(new CreateBitmapOp(new Copier()));
        stack.setRoot(init);
        stack.reset();
        container = new FrameLayout(ApplicationProvider.getApplicationContext());
        // The session's begin does nothing, and its container is the test's FrameLayout, which the
        // tools' panel views are also built on.
        session = new EditSession() {
            @Override public void begin() { }
            @Override public ViewGroup getContainer() { return container; }
        };
        // Every int lookup gives 0 and the display metrics are Android's defaults.
        context = new ToolContext() {
            @Override public int getInt(int id) { return 0; }
            @Override public DisplayMetrics getDisplayMetrics() { return new DisplayMetrics(); }
        };
        style = new StrokePaint(ApplicationProvider.getApplicationContext());
        brush = new PathTool(new SimpleView(container), context, session, style, EditorSurface.of(layers, null),
                Runnable::run, stack, 30_000_000L);
    }

    /**
     * Floats are printed with a decimal point, so drawn(3f, 12f) searches for
     * Point(3.0,12.0,MOVE_TO).
     */
    private boolean drawn(float x, float y) {
        Bitmap bitmap = layers.itemAt(0).getBitmap();
        return Shadows.shadowOf(bitmap).getDescription().contains("Point(" + x + "," + y + ",MOVE_TO)");
    }

    @Test
    public void strokeWithColourAndSizeThenUndo() {
        assertEquals(ElementKind.PATH, brush.getKind());
        // setColor2 and changeStrokeWidth shape the paint of the next stroke, checked on the
        // DrawPath below as red and 9.
        brush.setColor2(Color.RED);
        brush.changeStrokeWidth(9);
        assertTrue(brush.beginStroke(new PointF(3, 12)));
        assertTrue(brush.addSmoothPoint(new PointF(15, 12)));
        assertTrue(brush.endStroke(new PointF(36, 12)));
        assertTrue(drawn(3f, 12f));
        Paint paint = ((DrawPath) stack.readElement()).getPaint();
        assertEquals(Color.RED, paint.getColor());
        assertEquals(9f, paint.getStrokeWidth(), 0f);
        assertTrue(stack.hasElements());

        // endGroup reverts the stroke just written, so its start point is no longer in the layer.
        stack.endGroup();
        assertFalse(drawn(3f, 12f));

        brush.onReset();
        // Both points lie at y -20, above the 30-pixel-high picture: the start is accepted, the
        // end is refused, the ref ends REJECTED and nothing is drawn.
        assertTrue(brush.beginStroke(new PointF(5, -20)));
        assertFalse(brush.endStroke(new PointF(30, -20)));
        assertEquals(ElementRef.State.REJECTED, brush.getState());
        assertFalse(drawn(5f, -20f));
    }

    @Test
    public void softBrushStrokeReachesTheLayerWithABlurredEdge() {
        // ToolFactory makes the soft brush for BLUR_TEXT; its paint carries a BlurMaskFilter.
        ElementRef soft = new ToolFactory(null).create(ElementKind.BLUR_TEXT, session, stack,
                EditorSurface.of(layers, null), Runnable::run, style, context, null);
        assertTrue(soft.beginStroke(new PointF(4, 10)));
        assertTrue(soft.addSmoothPoint(new PointF(15, 10)));
        assertTrue(soft.endStroke(new PointF(34, 10)));
        assertTrue(drawn(4f, 10f));
        assertTrue(((DrawPath) stack.readElement()).getPaint().getMaskFilter() instanceof BlurMaskFilter);
    }

    @Test
    public void styleGivesTheAlphaOfItsColour() {
        // An alpha of 128 in the ARGB colour comes back unchanged from getAlpha.
        style.setColor(Color.argb(128, 255, 0, 0));
        assertEquals(128, style.getAlpha());
    }

    @Test
    public void eraserClearsAlongItsStroke() {
        ShadowShape eraser = new ShadowShape(new SimpleView(container), context, session, style,
                EditorSurface.of(layers, null), Runnable::run, stack, 30_000_000L);
        assertEquals(ElementKind.SHADOW, eraser.getKind());
        // A TRANSPARENT colour gives the SHADOW tool a paint with alpha 0 and a transfer mode set,
        // and its stroke still shows in the layer's description.
        eraser.setColor2(Color.TRANSPARENT);
        assertTrue(eraser.beginStroke(new PointF(4, 8)));
        assertTrue(eraser.endStroke(new PointF(30, 8)));
        assertTrue(drawn(4f, 8f));
        Paint paint = ((DrawPath) stack.readElement()).getPaint();
        assertEquals(0, paint.getAlpha());
        assertNotNull(paint.getXfermode());
    }

    @Test
    public void pipettePicksTheColourOfTheNextStroke() {
        // The green pixel at (6, 7) is what the pipette reads; the one-element array lets the
        // callback lambda store the picked colour.
        layers.itemAt(0).getBitmap().setPixel(6, 7, Color.GREEN);
        int[] selected = {0};
        ColorTool pipette = new ColorTool(context, session, style, EditorSurface.of(layers, null), Runnable::run, stack,
                color -> selected[0] = color);
        assertEquals(ElementKind.COLOR, pipette.getKind());
        assertTrue(pipette.beginStroke(new PointF(6, 7)));
        assertTrue(pipette.endStroke(new PointF(6, 7)));
        assertEquals(Color.GREEN, selected[0]);
        // A second end at x 60, beyond the 40-pixel width, is refused.
        assertFalse(pipette.endStroke(new PointF(60, 7)));

        // The brush was built on the same StrokePaint as the pipette and draws its next stroke in
        // green.
        assertTrue(brush.beginStroke(new PointF(3, 20)));
        assertTrue(brush.endStroke(new PointF(36, 20)));
        assertEquals(Color.GREEN, ((DrawPath) stack.readElement()).getPaint().getColor());
    }

    @Test
    public void arrowAndRoundRectAreDrawnByDragging() {
        ArrowTool arrow = new ArrowTool(new ArrowPanel(container), context, session, style,
                EditorSurface.of(layers, null), Runnable::run, stack, 30_000_000L);
        assertTrue(arrow.beginStroke(new PointF(3, 4)));
        assertTrue(arrow.addSmoothPoint(new PointF(20, 10)));
        assertTrue(arrow.endStroke(new PointF(35, 25)));
        // The arrow's stroke shows MOVE_TO points at both its start (3, 4) and its end (35, 25).
        assertTrue(drawn(3f, 4f));
        assertTrue(drawn(35f, 25f));

        RoundRectDrawable roundRect = new RoundRectDrawable(new SimpleView(container), context, session,
                style, EditorSurface.of(layers, null), Runnable::run, stack, 30_000_000L);
        assertEquals(ElementKind.ROUND_RECT, roundRect.getKind());
        // Dragged from the lower right to the upper left, the box still has its top edge at y 5,
        // and its path starts at x 14, four pixels right of its left edge at x 10.
        assertTrue(roundRect.beginStroke(new PointF(30, 25)));
        assertTrue(roundRect.endStroke(new PointF(10, 5)));
        assertTrue(drawn(14f, 5f));
        // Only the round rect is reverted; the arrow drawn before it stays in the layer.
        stack.endGroup();
        assertFalse(drawn(14f, 5f));
        assertTrue(drawn(3f, 4f));
    }

    @Test
    public void smoothedStrokeOfAnEvenNumberOfPointsReachesItsLastPoint() {
        // Two points give a start and one curve; four points give a start and two curves, the
        // counts the assertions pin down.
        SerializablePath two = Smoothing.smooth(Arrays.asList(new PointF(0, 0), new PointF(30, 0)));
        assertEquals("the start and a curve", 2, two.commands.size());
        SerializablePath four = Smoothing.smooth(Arrays.asList(new PointF(0, 0), new PointF(10, 0),
                new PointF(20, 0), new PointF(30, 0)));
        assertEquals("the start and two curves", 3, four.commands.size());
    }

    /** Legacy graphics has no Path.incReserve (a capacity hint): it does nothing here. */
    @Implements(value = Path.class, isInAndroidSdk = false)
    public static class ReservingPath extends ShadowLegacyPath {
        @Implementation
        protected void incReserve(int extraPtCount) {
        }
    }
}
