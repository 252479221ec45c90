package com.calnofen.mindgptcts.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.drawing.engine.copy.Copier;
import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.tools.shapes.CropView;
import app.editor.core.tools.shapes.StrokePaint;
import app.image.editor.render.ops.CreateBitmapOp;
import app.image.editor.render.ops.OpList;
import app.image.editor.render.ops.RenderStack;
import app.image.editor.render.ops.SetSize;
import app.paint.editor.tools.implementation.DefaultToolOptionsController;
import app.paint.editor.ui.ScreenSize;
import app.photo.editor.layer.LayerStack;
import app.photo.editor.model.ItemList;
import mitetro.tt8e8tzm.ezdes7.dnrtsn.editor.PathPanel;

/** The crop tool: its box is sized in its panel's width and height fields and the confirm button crops every layer to it. */
@RunWith(RobolectricTestRunner.class)
public class CropToolTest {

    @Test
    public void confirmCropsTheLayersToThePanelsBoxAndUndoRestoresThem() {
        LayerStack layers = new LayerStack();
        Canvas canvas = new Canvas();
        RenderStack stack = new RenderStack(() -> canvas, layers);
        OpList init = new OpList();
        init.addOp(new SetSize(40, 30));
        init.addOp(new CreateBitmapOp(new Copier()));
        stack.setRoot(init);
        stack.reset();
        FrameLayout container = new FrameLayout(ApplicationProvider.getApplicationContext());
        container.setVisibility(View.GONE);
        DefaultToolOptionsController session = new DefaultToolOptionsController(layers, new ScreenSize(40, 30), () -> { });
        session.attach(container);
        ToolContext context = new ToolContext() {
            @Override public int getInt(int id) { return 0; }
            @Override public DisplayMetrics getDisplayMetrics() {
                DisplayMetrics metrics = new DisplayMetrics();
                metrics.widthPixels = 100;
                metrics.heightPixels = 100;
                metrics.density = 1f;
                return metrics;
            }
        };
        PathPanel panel = new PathPanel(container);
        CropView crop = new CropView(panel, context, session,
                new StrokePaint(ApplicationProvider.getApplicationContext()), new Surface(layers, session),
                Runnable::run, stack, 30_000_000L);
        assertEquals(ElementKind.CROP, crop.getKind());
        assertEquals(View.VISIBLE, container.getVisibility());

        crop.onConfirm();
        assertEquals(40, layers.getWidth());
        assertEquals(30, layers.getHeight());

        assertEquals("40", panel.topInput.getText().toString());
        assertEquals("30", panel.bottomInput.getText().toString());
        panel.topInput.setText("20");
        panel.bottomInput.setText("10");
        crop.onConfirm();
        assertEquals(20, layers.getWidth());
        assertEquals(10, layers.getHeight());
        assertEquals(20, layers.itemAt(0).getBitmap().getWidth());

        stack.endGroup();
        assertEquals(40, layers.getWidth());
        assertEquals(30, layers.getHeight());
        assertTrue(stack.isReady());
    }

    private static final class Surface implements ImageSurface {
        private final LayerStack layers;
        private final EditSession session;

        Surface(LayerStack layers, EditSession session) {
            this.layers = layers;
            this.session = session;
        }

        @Override public EditSession getEditor() { return session; }
        @Override public int getDensity() { return layers.getHeight(); }
        @Override public Bitmap getBitmap() { return layers.itemAt(0).getBitmap(); }
        @Override public Bitmap getPreview() { return getBitmap(); }
        @Override public int getImageWidth() { return layers.getWidth(); }
        @Override public int getImageHeight() { return layers.getHeight(); }
        @Override public int getImageRotation() { return 0; }
        @Override public float getZoom() { return 1f; }
        @Override public PointF mapPoint(PointF point) { return point; }
        @Override public PointF unmapPoint(PointF point) { return point; }
        @Override public boolean contains(PointF p) { return p.x >= 0 && p.y >= 0 && p.x < getImageWidth() && p.y < getImageHeight(); }
        @Override public boolean intersects(RectF rect) { return true; }
        @Override public float getScale() { return 1f; }
        @Override public void setScale(float scale) { }
        @Override public ItemList getItemList() { return layers; }
        @Override public void invalidate() { }
        @Override public void recycle() { }
    }
}
