/*
 * Builds the editor's drawing tools through ToolFactory over a small 40 by 40 document and drives
 * them as a finger would. It then checks what each tool pushed onto the RenderStack and what the
 * current layer's bitmap recorded. setUp wires a fresh LayerStack, a RenderStack rooted at a 40 by
 * 40 padding element, and an options controller attached to a FrameLayout so that the tool chips
 * exist. create hands all of these to the factory. Robolectric's shadow bitmap description is used
 * as the record of what was drawn, so assertions match the draw calls it lists rather than real
 * pixel values.
 */
package com.calnofen.mindgptcts.editorhost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import com.calnofen.mindgptcts.R;
import com.calnofen.mindgptcts.editor.BrushToolTest;
import com.calnofen.mindgptcts.editor.EditorSurface;

import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ElementRef;
import app.editor.core.tools.shapes.StrokePaint;
import app.editor.core.tools.shapes.ToolBase;
import app.editor.core.tools.shapes.ToolFactory;
import app.paint.editor.tools.ToolType;
import app.feature.account.CacheDirHolder;
import app.image.editor.render.ops.BitmapElement;
import app.image.editor.render.ops.ClearRect;
import app.image.editor.render.ops.DefaultElementFactory;
import app.image.editor.render.ops.MaskComposite;
import app.image.editor.render.ops.RenderStack;
import app.paint.editor.factory.BaseFactory;
import app.paint.editor.tools.implementation.ActivityContextCallback;
import app.paint.editor.tools.implementation.ActivityFileCallback;
import app.paint.editor.tools.implementation.DefaultToolOptionsController;
import app.paint.editor.ui.ScreenSize;
import app.photo.editor.layer.LayerStack;

/** The image tool (copy, paste, cut of the box under the finger, through its chips) and the lasso
 * (a closed outline keeps only what lies inside it), as ToolFactory creates them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrushToolTest.ReservingPath.class)
public class EditorHostToolsTest {
    private Activity activity;
    private LayerStack layers;
    private RenderStack stack;
    private DefaultToolOptionsController options;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CacheDirHolder.setCacheDir(activity.getCacheDir()); // as the editor's onCreate does
        layers = new LayerStack();
        stack = new RenderStack(new BaseFactory(), layers);
        // The 40 by 40 root here matches the ScreenSize given to the options controller below, so
        // the tools see a screen the size of the document.
        stack.setRoot(new DefaultElementFactory().createPadding(40, 40));
        // reset follows setRoot before any tool runs; the assertions later read
        // layers.getCurrent().getBitmap(), which needs a current layer to exist.
        stack.reset();
        options = new DefaultToolOptionsController(layers, new ScreenSize(40, 40), () -> { });
        // attach gives the controller its container view; the image tool's chips are found later
        // through options.getContainer().
        options.attach(new FrameLayout(activity));
    }

    private ElementRef create(ElementKind kind) {
        // Null goes in as the factory's first argument and as its last. The rest are the shared
        // setUp objects plus activity-backed callbacks and a StrokePaint, so each call makes a new
        // tool over the same document.
        return new ToolFactory(null).create(kind, options, stack, EditorSurface.of(layers, options),
                new ActivityFileCallback(activity), new StrokePaint(activity), new ActivityContextCallback(activity), null);
    }

    @Test
    public void imageToolCopiesThenPastesAndCutsTheBoxUnderTheFinger() {
        ElementRef tool = create(ElementKind.BITMAP);
        // Beginning and ending at the same point is a tap at (30,30); the paste below draws a 20
        // by 20 bitmap at (-10,-10).
        tool.beginStroke(new PointF(30, 30));
        tool.endStroke(new PointF(30, 30));
        FrameLayout panel = (FrameLayout) options.getContainer();
        // Nothing has been copied yet, so the paste chip (the second) starts disabled.
        assertFalse(panel.findViewById(R.id.editor_action_second_chip).isEnabled());

        // Copying enables paste; pasting then pushes a BitmapElement and adds the 20 by 20 draw to
        // the layer's record.
        panel.findViewById(R.id.editor_action_first_chip).performClick();
        assertTrue(panel.findViewById(R.id.editor_action_second_chip).isEnabled());
        panel.findViewById(R.id.editor_action_second_chip).performClick();
        assertTrue(stack.readElement() instanceof BitmapElement);
        String pixels = Shadows.shadowOf(layers.getCurrent().getBitmap()).getDescription();
        assertTrue(pixels, pixels.contains("at (-10.0,-10.0) with height=20.0 and width=20.0"));

        // Cut puts a ClearRect on top; finishDrawing then commits the tool, after which the top
        // element is a BitmapElement again.
        panel.findViewById(R.id.editor_action_third_chip).performClick();
        assertTrue(stack.readElement() instanceof ClearRect);
        ((ToolBase) tool).finishDrawing();
        assertTrue(stack.readElement() instanceof BitmapElement);
    }

    @Test
    public void lassoKeepsOnlyWhatTheClosedOutlineHolds() {
        ElementRef lasso = create(ElementKind.DASHED_PATH);
        // The outline runs (5,5) to (30,5) to (30,30) to (5,30), and the dashed Path shows on the
        // layer while it is open.
        lasso.beginStroke(new PointF(5, 5));
        lasso.addSmoothPoint(new PointF(30, 5));
        lasso.addSmoothPoint(new PointF(30, 30));
        lasso.endStroke(new PointF(5, 30));
        assertTrue(Shadows.shadowOf(layers.getCurrent().getBitmap()).getDescription().contains("Path"));
        ((ToolBase) lasso).finishDrawing();

        // Finishing pushes a MaskComposite. The dashed outline leaves the layer record, which now
        // lists the 40 by 40 bitmap drawn twice at the origin.
        assertTrue(stack.readElement() instanceof MaskComposite);
        String pixels = Shadows.shadowOf(layers.getCurrent().getBitmap()).getDescription();
        assertFalse(pixels, pixels.contains("Path"));
        assertTrue(pixels, pixels.contains("Bitmap (40, 40)\n at (0,0) with height=40 and width=40\n at (0,0) with height=40 and width=40"));
    }

    /** A second tap on a tool button toggles its options only when the tool reports the kind it was made for. */
    @Test
    public void everyToolReportsTheKindItIsMadeFor() {
        // Goes over each ToolType constant, using the constant's name as the failure message, so
        // one mismatched kind names the tool at fault.
        for (ToolType type : ToolType.values()) {
            assertEquals(type.name(), type.getKind(), create(type.getKind()).getKind());
        }
    }
}
