/*
 * Drives RenderStack over a LayerStack and one shared Canvas. setUp sets a root OpList that sizes
 * the canvas to 40x30 and creates a bitmap, then calls reset, so each test starts with one 40x30
 * layer, as the later counts show. Each test writes elements and checks layer count, sizes, alpha
 * and bitmaps. Each endGroup call here takes back the last written element still in effect, as the
 * counts after it show.
 */
package app.image.editor.render.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.drawing.engine.copy.Copier;
import app.photo.editor.layer.LayerStack;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerializablePath;

/** The editor's model without a screen: strokes, layers and undo/redo through RenderStack. */
@RunWith(RobolectricTestRunner.class)
public class RenderStackTest {
    private LayerStack layers;
    private RenderStack stack;
    private final Canvas canvas = new Canvas();

    @Before
    public void setUp() {
        layers = new LayerStack();
        stack = new RenderStack(() -> canvas, layers);
        OpList init = new OpList();
        init.addOp(new SetSize(40, 30));
        init.addOp(new CreateBitmapOp(new Copier()));
        stack.setRoot(init);
        stack.reset();
    }

    /**
     * A stroke 6 px wide from (2, y) to (38, y) in the given colour; drawn looks for its start
     * point.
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

    /** Whether the stroke at height y was drawn into the layer's bitmap (legacy graphics record draws). */
    private boolean drawn(int layer, float y) {
        Bitmap bitmap = layers.itemAt(layer).getBitmap();
        // Robolectric's legacy graphics keep the draw calls in the bitmap description, so a stroke
        // at y 5 shows up as the text Point(2.0,5.0,MOVE_TO); the float y prints with its .0.
        return Shadows.shadowOf(bitmap).getDescription().contains("Point(2.0," + y + ",MOVE_TO)");
    }

    @Test
    public void layersAddSelectMoveOpacityMergeHide() {
        stack.writeElement(stroke(Color.RED, 5));
        // The new layer goes in at index 0 and takes the next stroke, which pushes the red
        // stroke's layer to index 1, as the checks below show.
        stack.writeElement(new CreateBitmapOp(new Copier()));
        assertEquals(2, layers.getCount());
        stack.writeElement(stroke(Color.BLUE, 20));
        assertTrue(drawn(0, 20));
        assertFalse(drawn(0, 5));
        assertTrue(drawn(1, 5));

        stack.writeElement(new LayerOpacityOp(0, 50));
        // Opacity 50 maps to alpha 127, half of 255 rounded down.
        assertEquals(127, layers.itemAt(0).getAlpha());

        stack.writeElement(new SelectLayer(1));
        assertSame(layers.itemAt(1), layers.getCurrent());
        // Moving index 1 to 0 puts the red stroke's layer at index 0, which flatten draws on top,
        // as the green pixel below shows.
        stack.writeElement(new LayerIndexOp(1, 0));
        assertTrue(drawn(0, 5));
        assertTrue(drawn(1, 20));

        layers.itemAt(0).getBitmap().eraseColor(Color.GREEN);
        layers.itemAt(1).getBitmap().eraseColor(Color.BLUE);
        assertEquals(Color.GREEN, layers.flatten().getPixel(3, 3));
        layers.itemAt(0).setVisible(false);
        assertEquals(Color.BLUE, layers.flatten().getPixel(3, 3));
        layers.itemAt(0).setVisible(true);

        // Merging layer 1 into 0 leaves one layer whose pixel stays green, because the opaque
        // green layer on top covers the blue one.
        stack.writeElement(new BlendLayers(1, 0));
        assertEquals(1, layers.getCount());
        assertEquals(Color.GREEN, layers.itemAt(0).getBitmap().getPixel(3, 3));

        stack.endGroup();
        assertEquals(2, layers.getCount());
        // Seven elements were written; after the first undo, five more take back all but the first
        // red stroke, leaving one layer.
        for (int i = 0; i < 5; i++) {
            stack.endGroup();
        }
        assertEquals(1, layers.getCount());
        assertTrue(drawn(0, 5));
        assertFalse(drawn(0, 20));
    }

    @Test
    public void cropResizeRotateAndUndo() {
        stack.writeElement(new CreateBitmapOp(new Copier()));
        // Bounds are inclusive: 24 - 5 + 1 = 20 wide and 14 - 5 + 1 = 10 high. The last argument
        // is the full canvas's pixel count, 40 * 30 = 1200.
        stack.writeElement(new CropRegion(5, 5, 24, 14, 40 * 30));
        assertEquals(20, layers.getWidth());
        assertEquals(10, layers.getHeight());
        assertEquals(20, layers.itemAt(1).getBitmap().getWidth());
        assertEquals(10, layers.itemAt(1).getBitmap().getHeight());

        stack.writeElement(new ResizeOp(8, 6));
        assertEquals(8, layers.getCurrent().getBitmap().getWidth());
        assertEquals(2, layers.getCount());

        stack.writeElement(new ModeEnum(ModeEnum.Mode.ROTATE_RIGHT));
        assertEquals(6, layers.getWidth());
        assertEquals(8, layers.getHeight());
        assertEquals(6, layers.itemAt(0).getBitmap().getWidth());

        stack.writeElement(new EnumData(EnumData.Kind.FLIP_VERTICAL));
        assertEquals(6, layers.itemAt(0).getBitmap().getWidth());

        // Four undos take back the flip, turn, resize and crop, leaving two layers with both sizes
        // at 40x30 again.
        for (int i = 0; i < 4; i++) {
            stack.endGroup();
        }
        assertEquals(40, layers.getWidth());
        assertEquals(30, layers.getHeight());
        assertEquals(40, layers.itemAt(1).getBitmap().getWidth());
    }

    @Test
    public void clearingWhenTheLayersCannotBeRestoredKeepsTheElement() {
        RenderStack empty = new RenderStack(() -> canvas, new LayerStack());
        SelectLayer select = new SelectLayer(0);
        empty.writeElement(select);

        empty.clearCache();
        assertSame(select, empty.readElement());
    }
}
