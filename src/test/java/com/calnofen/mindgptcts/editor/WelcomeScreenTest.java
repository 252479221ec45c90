package com.calnofen.mindgptcts.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.alrorix.paintroid.WelcomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import com.calnofen.mindgptcts.R;

/** The onboarding pages: "next" walks through the five pages, a tool on the tools page shows what
 * it does, and "done" on the last page closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {

    @Test
    public void nextWalksThePagesAndDoneCloses() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.editor_welcome_pager);
        TextView next = activity.findViewById(R.id.editor_welcome_next);
        View skip = activity.findViewById(R.id.editor_welcome_skip);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, ((android.view.ViewGroup) activity.findViewById(R.id.editor_welcome_indicators)).getChildCount());

        next.performClick();
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        // what the next frames' draws do: the scroll runs to its end and the pager comes to rest
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pager.computeScroll();
        pager.computeScroll();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tools_eraser).performClick();
        assertEquals("橡皮", ((TextView) activity.findViewById(R.id.editor_welcome_tool_title)).getText().toString());
        assertEquals(activity.getString(R.string.editor_help_eraser),
                ((TextView) activity.findViewById(R.id.editor_welcome_tool_description)).getText().toString());

        next.performClick();
        next.performClick();
        assertEquals(4, pager.getCurrentItem());
        assertEquals("完成", next.getText().toString());
        assertEquals(View.GONE, skip.getVisibility());
        next.performClick();
        assertTrue(activity.isFinishing());
    }
}
