/*
 * Builds a 400 by 300 layer through a RenderStack that draws on one plain Canvas, makes the text
 * tool through ToolFactory, and drives its panel and a drag to check the placed text and what the
 * canvas drew. The panel goes into the session's container, and its inputs set the text and the
 * size on the tool's paint. beginStroke and addSmoothPoint move the box, and finishDrawing writes
 * a TextElement to the stack, which draws it one line at a time. endGroup then takes it back.
 */
package com.calnofen.mindgptcts.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCanvas;

import app.drawing.engine.copy.Copier;
import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.ElementKind;
import app.editor.core.tools.shapes.StaticTextElement;
import app.editor.core.tools.shapes.StrokePaint;
import app.editor.core.tools.shapes.ToolFactory;
import app.image.editor.render.ops.CreateBitmapOp;
import app.image.editor.render.ops.OpList;
import app.image.editor.render.ops.RenderStack;
import app.image.editor.render.ops.SetSize;
import app.image.editor.render.ops.TextElement;
import app.photo.editor.layer.LayerStack;
import mitetro.tt8e8tzm.ezdes7.dnrtsn.editor.ItemEditorView;
import mitetro.tt8e8tzm.ezdes7.dnrtsn.editor.TypefaceAdapter;

/** The text tool as ToolFactory makes it: the text and size typed in its panel are placed where the box was dragged on confirm. */
@RunWith(RobolectricTestRunner.class)
public class TextToolTest {

    @Test
    public void typedTextIsPlacedWhereTheBoxWasDraggedAndUndone() {
        LayerStack layers = new LayerStack();
        Canvas canvas = new Canvas();
        // One canvas serves every draw, so its shadow's text history holds all the text the stack
        // renders.
        RenderStack stack = new RenderStack(() -> canvas, layers);
        OpList init = new OpList();
        // Reset runs these ops, sizing the drawing 400 by 300 and creating its one bitmap.
        init.addOp(new SetSize(400, 300));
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
        // The surface has no tool options, and Runnable::run runs the tool's posted work on the
        // spot.
        StaticTextElement text = (StaticTextElement) new ToolFactory(null).create(ElementKind.STATIC_TEXT,
                session, stack, EditorSurface.of(layers, null), Runnable::run,
                new StrokePaint(ApplicationProvider.getApplicationContext()), context, null);
        ItemEditorView panel = (ItemEditorView) text.panel;
        // Making the tool adds its panel as the container's only child.
        assertEquals(1, container.getChildCount());
        TypefaceAdapter fonts = (TypefaceAdapter) panel.unitList.getAdapter();
        // The font list offers five entries, and both custom typefaces must have loaded.
        assertEquals(5, fonts.getItemCount());
        assertNotNull(fonts.firstCustomTypeface);
        assertNotNull(fonts.secondCustomTypeface);
        // The newline splits the text into two lines; the size field's 10 gives the paint a text
        // size of 30.
        panel.searchInput.setText("Hi\nthere");
        panel.quantityInput.setText("10");
        assertEquals(30f, text.paint.getTextSize(), 0f);

        // The box is dragged from (200,60) to (150,120), and finishDrawing places the text at that
        // last drag point.
        assertTrue(text.beginStroke(new PointF(200, 60)));
        assertTrue(text.addSmoothPoint(new PointF(150, 120)));
        text.finishDrawing();
        TextElement placed = (TextElement) stack.readElement();
        assertArrayEquals(new String[]{"Hi", "there"}, placed.getLines());
        assertEquals(new PointF(150, 120), placed.position);
        ShadowCanvas drawn = Shadows.shadowOf(canvas);
        // Each line is its own drawText call, in order, so the history holds exactly two events.
        assertEquals(2, drawn.getTextHistoryCount());
        assertEquals("Hi", drawn.getDrawnTextEvent(0).text);
        assertEquals("there", drawn.getDrawnTextEvent(1).text);

        // endGroup takes the text back and leaves the stack empty.
        stack.endGroup();
        assertFalse(stack.hasElements());
    }
}
