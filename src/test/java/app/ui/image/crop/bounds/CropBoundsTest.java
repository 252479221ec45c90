/*
 * Checks three crop helpers on plain Robolectric objects: the bounding box of the drawn pixels, a
 * flood fill from a touched point, and an input filter that keeps a number field inside a range.
 */
package app.ui.image.crop.bounds;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.InputFilter;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropBoundsTest {

    @Test
    public void boundsOfTheDrawnPixelsAndFloodFillOfTheTouchedRegion() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int x = 5; x <= 14; x++) {
            for (int y = 8; y <= 19; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        // The rectangle is inclusive: the red block spans x 5 to 14 and y 8 to 19, and those same
        // numbers come back, not 15 and 20.
        assertEquals(new Rect(5, 8, 14, 19), new BitmapBoundsFinder().findBounds(bitmap));

        PathRenderer renderer = new FloodFillLocator().createRenderer();
        // The fill starts inside the red block and recolours it from corner to corner. Transparent
        // pixels outside it, such as (4, 8) right next to it, stay 0.
        renderer.floodFill(bitmap, new Point(7, 10), Color.BLUE, Color.RED, 0f);
        renderer.reset();
        assertEquals(Color.BLUE, bitmap.getPixel(5, 8));
        assertEquals(Color.BLUE, bitmap.getPixel(14, 19));
        assertEquals(0, bitmap.getPixel(4, 8));
        assertEquals(0, bitmap.getPixel(20, 25));
    }

    @Test
    public void numberFieldTakesOnlyValuesInItsRange() {
        EditText field = new EditText(ApplicationProvider.getApplicationContext());
        RangeInputFilter filter = new RangeInputFilter(1, 100);
        field.setFilters(new InputFilter[]{filter});
        field.append("5");
        field.append("0");
        // Appending 0 to 50 would give 500, over the maximum of 100, so it is refused and the text
        // stays 50. After setMaxValue(500) the same append passes.
        field.append("0");
        assertEquals("50", field.getText().toString());

        filter.setMaxValue(500);
        field.append("0");
        assertEquals("500", field.getText().toString());
    }

    @Test
    public void numberFieldChecksTheValueAnEditInsideTheNumberLeaves() {
        EditText field = new EditText(ApplicationProvider.getApplicationContext());
        field.setFilters(new InputFilter[]{new RangeInputFilter(1, 100)});
        field.setText("90");
        // Replacing the 9 of 90 with 5 is judged by the whole result, 50, which lies in 1 to 100.
        field.getText().replace(0, 1, "5");
        assertEquals("50", field.getText().toString());
    }
}
