/*
 * Robolectric tests for the colour picker widgets. Touches on the saturation/value area must clamp
 * to its rectangle and record each picked colour in a ColorHistory. The alpha slider must fit
 * inside its view after layout. Clicks on swatch rows must record the chosen colour and selected
 * position.
 */
package app.colorpicker.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.feature.account.ColorResourceIds;
import app.photo.editor.swatch.SwatchAdapter;

/** Picking a colour from the saturation/value area and from the swatch row; each pick enters the history. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each method, so each test has its own history.
     */
    private final ColorHistory history = new ColorHistory();

    private static void touch(SaturationValueView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are the same, with metaState 0.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void saturationValueAreaPicksColour() {
        ColorPickerLayout layout = new ColorPickerLayout(context);
        // Starting from red fixes the hue, so the corners of the area map to black and pure red.
        layout.setSelectedColor(Color.RED);
        SaturationValueView view = layout.getHsvColorPickerView();
        view.setOnColorChangedListener(history::addColor);
        // Gives the view a 300 by 300 size before svRect is read.
        view.layout(0, 0, 300, 300);

        touch(view, MotionEvent.ACTION_DOWN, view.svRect.left + 1, view.svRect.bottom - 1);
        // A move outside the bottom-left corner is clamped to that corner, and the colour is
        // expected to be black.
        touch(view, MotionEvent.ACTION_MOVE, view.svRect.left - 5, view.svRect.bottom + 5);
        assertEquals(Color.BLACK, view.getSelectedColor());
        // A move outside the top-right corner is expected to give the full colour of the red hue.
        touch(view, MotionEvent.ACTION_MOVE, view.svRect.right + 5, view.svRect.top - 5);
        assertEquals(Color.RED, view.getSelectedColor());
        // Three entries are expected, but only the last two are checked, as black and then red.
        assertEquals(3, history.getColors().size());
        assertEquals(Arrays.asList(Color.BLACK, Color.RED), history.getColors().subList(1, 3));
    }

    @Test
    public void alphaSliderLiesWithinTheView() {
        AlphaSliderView slider = new AlphaSliderView(context);
        slider.layout(0, 0, 300, 100);
        // The slider rectangle must end within the height of the 300 by 100 layout.
        assertTrue(slider.sliderRect.bottom <= slider.getHeight());
    }

    @Test
    public void swatchRowPicksColour() {
        SwatchAdapter adapter = new SwatchAdapter(context);
        adapter.setOnColorSelectedListener(history::addColor);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        FrameLayout parent = new FrameLayout(context);
        parent.addView(list);
        // Raw ints used as measure specs carry mode UNSPECIFIED with sizes 1000 and 100; the
        // layout then creates child rows that can be clicked.
        parent.measure(1000, 100);
        parent.layout(0, 0, 1000, 100);

        // Child 2 is the third swatch, matched to swatch_color_3, and the adapter must mark
        // position 2 as selected.
        list.getChildAt(2).performClick();
        int third = ContextCompat.getColor(context, ColorResourceIds.swatch_color_3);
        assertEquals(Arrays.asList(third), history.getColors());
        assertEquals(2, adapter.selectedPosition);

        // Clicks children 3 to 7, five more picks after the first.
        for (int i = 3; i < 8; i++) {
            list.getChildAt(i).performClick();
        }
        // Six clicks are expected to leave four entries, the last being the colour of child 7,
        // swatch_color_8.
        assertEquals(4, history.getColors().size());
        assertEquals(ContextCompat.getColor(context, ColorResourceIds.swatch_color_8), (int) history.getColors().get(3));
    }
}
