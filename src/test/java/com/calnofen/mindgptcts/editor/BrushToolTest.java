package com.calnofen.mindgptcts.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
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
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ElementRef;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.tools.shapes.PathTool;
import app.editor.core.tools.shapes.StrokePaint;
import app.editor.core.ui.editor.SimpleView;
import app.image.editor.render.ops.CreateBitmapOp;
import app.image.editor.render.ops.DrawPath;
import app.image.editor.render.ops.OpList;
import app.image.editor.render.ops.RenderStack;
import app.image.editor.render.ops.SetSize;
import app.photo.editor.model.ItemList;
import app.photo.editor.layer.LayerStack;

/** The brush (PathTool) draws a stroke into the current layer through RenderStack; undo takes it back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrushToolTest.ReservingPath.class)
public class BrushToolTest {
    private LayerStack layers;
    private RenderStack stack;
    private PathTool brush;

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
        FrameLayout container = new FrameLayout(ApplicationProvider.getApplicationContext());
        EditSession session = new EditSession() {
            @Override public void begin() { }
            @Override public ViewGroup getContainer() { return container; }
        };
        ToolContext context = new ToolContext() {
            @Override public int getInt(int id) { return 0; }
            @Override public DisplayMetrics getDisplayMetrics() { return new DisplayMetrics(); }
        };
        brush = new PathTool(new SimpleView(container), context, session,
                new StrokePaint(ApplicationProvider.getApplicationContext()), new Surface(),
                Runnable::run, stack, 30_000_000L);
    }

    private boolean drawn(float x, float y) {
        Bitmap bitmap = layers.itemAt(0).getBitmap();
        return Shadows.shadowOf(bitmap).getDescription().contains("Point(" + x + "," + y + ",MOVE_TO)");
    }

    @Test
    public void strokeWithColourAndSizeThenUndo() {
        assertEquals(ElementKind.PATH, brush.getKind());
        brush.setColor2(Color.RED);
        brush.changeStrokeWidth(9);
        assertTrue(brush.beginStroke(new PointF(3, 12)));
        assertTrue(brush.addSmoothPoint(new PointF(15, 12)));
        assertTrue(brush.onTouchMove(new PointF(36, 12)));
        assertTrue(drawn(3f, 12f));
        Paint paint = ((DrawPath) stack.readElement()).getPaint();
        assertEquals(Color.RED, paint.getColor());
        assertEquals(9f, paint.getStrokeWidth(), 0f);
        assertTrue(stack.hasElements());

        stack.endGroup();
        assertFalse(drawn(3f, 12f));

        brush.onReset();
        assertTrue(brush.beginStroke(new PointF(5, -20)));
        assertFalse(brush.onTouchMove(new PointF(30, -20)));
        assertEquals(ElementRef.State.REJECTED, brush.getState());
        assertFalse(drawn(5f, -20f));
    }

    /** Legacy graphics has no Path.incReserve (a capacity hint): it does nothing here. */
    @Implements(value = Path.class, isInAndroidSdk = false)
    public static class ReservingPath extends ShadowLegacyPath {
        @Implementation
        protected void incReserve(int extraPtCount) {
        }
    }

    /** The image the brush works on: the canvas of the layers, 40 x 30. */
    private final class Surface implements ImageSurface {
        @Override public EditSession getEditor() { return null; }
        @Override public int getDensity() { return 30; }
        @Override public Bitmap getBitmap() { return layers.itemAt(0).getBitmap(); }
        @Override public Bitmap getPreview() { return getBitmap(); }
        @Override public int getImageWidth() { return 40; }
        @Override public int getImageHeight() { return 30; }
        @Override public int getImageRotation() { return 0; }
        @Override public float getZoom() { return 1f; }
        @Override public PointF mapPoint(PointF point) { return point; }
        @Override public PointF unmapPoint(PointF point) { return point; }
        @Override public boolean contains(PointF p) { return p.x >= 0 && p.y >= 0 && p.x < 40 && p.y < 30; }
        @Override public boolean intersects(RectF rect) { return RectF.intersects(rect, new RectF(0, 0, 40, 30)); }
        @Override public float getScale() { return 1f; }
        @Override public void setScale(float scale) { }
        @Override public ItemList getItemList() { return layers; }
        @Override public void invalidate() { }
        @Override public void recycle() { }
    }
}
