/*
 * Builds the editor's drawing surface on a real render stack and layer list under Robolectric,
 * then drives it with synthetic touches and presenter calls to check what lands in the layers and
 * on screen. setUp runs the padding element through the stack to make one 40 by 40 layer. It wires
 * the tool options, a touch listener from EditorSurface and a path tool into the surface, and lays
 * the view out at 80 by 100 so the screen-to-drawing mapping has a size. Touches go through
 * dispatchTouchEvent, so the surface's own touch handling is what runs. The presenter tests share
 * the same stack and ScreenSize, and read the surface's output back by drawing it into a recording
 * canvas.
 */
package com.calnofen.mindgptcts.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.espresso.idling.CountingIdlingResource;

import org.alrorix.paintroid.ui.DrawingSurface;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.calnofen.mindgptcts.R;

import app.document.core.ui.holder.ToolbarHolder;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.tools.shapes.PassThroughShape;
import app.editor.core.tools.shapes.PathTool;
import app.editor.core.tools.shapes.ResultHolderImpl;
import app.editor.core.tools.shapes.StrokePaint;
import app.editor.core.ui.editor.SimpleView;
import app.image.editor.render.ops.DefaultElementFactory;
import app.image.editor.render.ops.LayerOpacityOp;
import app.image.editor.render.ops.RenderStack;
import app.paint.editor.contract.EditorHost;
import app.paint.editor.factory.BaseFactory;
import app.paint.editor.presenter.DefaultEditorPresenter;
import app.paint.editor.tools.implementation.ActivityContextCallback;
import app.paint.editor.tools.implementation.ActivityFileCallback;
import app.paint.editor.tools.implementation.DefaultToolOptionsController;
import app.paint.editor.ui.ScreenSize;
import app.paint.editor.ui.controller.BottomBarController;
import app.paint.editor.ui.viewholder.ToolButtonsHolder;
import app.photo.editor.layer.LayerSettings;
import app.photo.editor.layer.LayerStack;

/** The editor's blank canvas (the element factory's start for a square of the screen's width) is
 * shown by the surface at twice its size, centred, and each touch, mapped back to the drawing, goes
 * to the current tool: the brush's stroke lands where the finger went; the hand tool moves the drawing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrushToolTest.ReservingPath.class)
public class DrawingSurfaceTest {

    private Activity activity;
    /**
     * The layer list the stack writes into; the tests read counts, sizes and bitmaps from it.
     */
    private LayerStack layers;
    private RenderStack stack;
    /**
     * Shared by the surface, the touch listener and the tool options, so a pan made by the hand
     * tool shows up in its toCanvasPoint.
     */
    private ScreenSize screenSize;
    private DefaultToolOptionsController options;
    /**
     * Holds the current tool; setting a new result switches the tool the surface sends touches to,
     * as the hand-tool part of the first test does.
     */
    private ResultHolderImpl toolHolder;
    private DrawingSurface surface;
    private ImageSurface workspace;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layers = new LayerStack();
        stack = new RenderStack(new BaseFactory(), layers);
        // Reset builds the layers from this root, which is why the test finds one 40 by 40 layer
        // before any touch.
        stack.setRoot(new DefaultElementFactory().createPadding(40, 40));
        stack.reset();
        screenSize = new ScreenSize(40, 40);
        options = new DefaultToolOptionsController(layers, screenSize, () -> { });
        // Attaching to a bare FrameLayout gives the options a container, which the SimpleView
        // below wraps through getContainer.
        options.attach(new FrameLayout(activity));
        toolHolder = new ResultHolderImpl();
        surface = new DrawingSurface(activity, null);
        // The touch listener the tools draw through, built over this same surface with the same
        // layers, size and options.
        workspace = EditorSurface.of(layers, screenSize, options, surface);
        toolHolder.setResult(new PathTool(new SimpleView(options.getContainer()), new ActivityContextCallback(activity),
                options, new StrokePaint(activity), workspace, new ActivityFileCallback(activity), stack, 30_000_000L));
        surface.setArguments(layers, screenSize, toolHolder, new CountingIdlingResource("editor"), null, workspace,
                new BottomBarController(activity, layers, options, toolHolder));
        // This size fixes where the drawing sits: scaled by two, the 40 by 40 drawing is 80 by 80,
        // so it fills the width and is centred with 10 pixels above and below.
        surface.layout(0, 0, 80, 100);
    }

    @Test
    public void touchesOnTheSurfaceDrawWithTheCurrentTool() {
        assertEquals(40, layers.getWidth());
        assertEquals(40, layers.getHeight());
        assertEquals(1, layers.getCount());

        // Worked mapping for the down event: x is 6 / 2 = 3 and y is (34 − 10) / 2 = 12, the
        // MOVE_TO point expected below; the up at x 72 maps to 36, still inside the 40-wide
        // drawing.
        touch(surface, MotionEvent.ACTION_DOWN, 6, 34);
        touch(surface, MotionEvent.ACTION_MOVE, 30, 34);
        touch(surface, MotionEvent.ACTION_UP, 72, 34);

        // Legacy graphics describes a bitmap by the drawing calls made on it, so the stroke's path
        // points can be found in this text.
        String pixels = Shadows.shadowOf(layers.itemAt(0).getBitmap()).getDescription();
        assertTrue(pixels, pixels.contains("Point(3.0,12.0,MOVE_TO)"));
        assertTrue(stack.hasElements());
        // After a stroke the tool options panel is hidden.
        assertFalse(options.isVisible());

        // the hand tool drags the drawing on the surface: a screen point now maps to where the moved drawing lies
        toolHolder.setResult(new PassThroughShape(new ActivityContextCallback(activity), options,
                new StrokePaint(activity), workspace, new ActivityFileCallback(activity), stack, 30_000_000L));
        touch(surface, MotionEvent.ACTION_DOWN, 40, 50);
        touch(surface, MotionEvent.ACTION_MOVE, 30, 60);
        touch(surface, MotionEvent.ACTION_UP, 30, 60);
        // The drag from (40,50) to (30,60) moves the drawing by (−10, +10), taking its top-left
        // from (0,10) to (−10,20); screen (−4,44) then maps to ((−4 + 10) / 2, (44 − 20) / 2) =
        // (3, 12), the drawing point the first stroke started at.
        assertEquals(new PointF(3, 12), screenSize.toCanvasPoint(-4, 44));
    }

    /** The editor's presenter over this drawing, with the top bar and tool strip of the editor's layout. */
    private DefaultEditorPresenter presenter(ViewGroup root) {
        // A dynamic proxy answers every EditorHost call with null, so the presenter can call its
        // screen without an activity behind it.
        EditorHost screen = (EditorHost) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{EditorHost.class},
                (proxy, method, args) -> null);
        // Most collaborators are null; what is passed is the stack, ScreenSize, the activity and
        // the holders built over the inflated layout, which these tests use.
        return new DefaultEditorPresenter(null, screen, new LayerSettings(), null, null, null, new ToolbarHolder(root),
                new ToolButtonsHolder(root.findViewById(R.id.tool_buttons)), null, new DefaultElementFactory(), stack,
                screenSize, null, null, null, activity, null, null, null, null);
    }

    @Test
    public void toolsEntryShowsAndHidesTheToolStrip() {
        // Inflating the real layout supplies the tool_buttons strip and the top bar views that the
        // holders look up by id.
        ViewGroup root = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        DefaultEditorPresenter presenter = presenter(root);
        View toolStrip = root.findViewById(R.id.tool_buttons);
        // The strip starts gone and each tools click flips it, so a second click hides it again.
        assertEquals(View.GONE, toolStrip.getVisibility());
        presenter.onToolsNavigationClicked();
        assertEquals(View.VISIBLE, toolStrip.getVisibility());
        presenter.onToolsNavigationClicked();
        assertEquals(View.GONE, toolStrip.getVisibility());
    }

    /** The layers button and the top bar's undo and redo go through the editor's presenter, which the drawing tells of
     * each change (as the editor screen joins them); the surface shows the visible layers, bottom first, at their opacity. */
    @Test
    public void layersAndUndoRedoChangeWhatTheSurfaceShows() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        DefaultEditorPresenter presenter = presenter(root);
        // A second ToolbarHolder over the same root reads the same buttons the presenter updates.
        ToolbarHolder topBar = new ToolbarHolder(root);
        Bitmap first = layers.itemAt(0).getBitmap();
        // Passes the presenter's onCommandPostExecute to the stack, so the presenter hears of each
        // later change and updates the top bar's buttons.
        stack.writeAll(presenter::onCommandPostExecute);

        presenter.onLayersNavigationClicked();
        // Adding a layer gives two layers and enables button A while B stays disabled.
        assertEquals(2, layers.getCount());
        assertTrue(topBar.getButtonA().isEnabled());
        assertFalse(topBar.getButtonB().isEnabled());
        // Opacity 50 goes to layer index 1, the original bitmap: the surface draws it first at
        // alpha 127 (half of 255, rounded down), then the new layer at index 0 over it at 255, so
        // index 0 is on top.
        stack.writeElement(new LayerOpacityOp(1, 50));
        assertEquals(Arrays.asList(first, layers.itemAt(0).getBitmap()), shown(true));
        assertEquals(Arrays.asList(127, 255), shown(false));

        // Two undos take back the opacity change and then the added layer, leaving one bitmap at
        // full alpha and swapping which button is enabled.
        presenter.undo();
        presenter.undo();
        assertEquals(1, shown(true).size());
        assertEquals(Arrays.asList(255), shown(false));
        assertFalse(topBar.getButtonA().isEnabled());
        assertTrue(topBar.getButtonB().isEnabled());

        // One redo brings back only the added layer, so two bitmaps are drawn again.
        presenter.redo();
        assertEquals(2, shown(true).size());
        assertTrue(topBar.getButtonA().isEnabled());
    }

    /** The layer bitmaps the surface draws, in order, or the opacity it draws each at. */
    private List<Object> shown(boolean bitmaps) {
        List<Object> drawn = new ArrayList<>();
        // Only the four-argument drawBitmap is overridden, and it records instead of rendering;
        // the cast to Object lets one list hold either bitmaps or boxed alpha values.
        surface.draw(new Canvas() {
            @Override public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn.add(bitmaps ? bitmap : (Object) paint.getAlpha());
            }
        });
        return drawn;
    }

    private static void touch(DrawingSurface surface, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and meta state is 0; the event goes through
        // dispatchTouchEvent as a real touch would, and recycle returns it to the pool once
        // handled.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        surface.dispatchTouchEvent(event);
        event.recycle();
    }
}
