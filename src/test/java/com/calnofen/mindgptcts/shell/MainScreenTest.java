/*
 * Builds the main screen activity and checks two paths. Clicking each tab button leaves that tab's
 * fragment resumed. A finished-painting report through SessionManager starts ImageViewActivity
 * exactly once.
 */
package com.calnofen.mindgptcts.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.base.main.MainFragment;
import app.base.base.main.databinding.MainBinding;
import app.chat.client.main.profile.DetailFragment;
import app.chat.client.ui.home.CreateChatFragment;
import app.chat.client.ui.home.HomeMenuFragment;
import app.client.core.adapter.ItemPickerFragment;
import app.feature.account.SessionManager;
import chatgpt.ImageViewActivity;

/** The main screen shows its four tabs; checking a tab button shows that tab's own screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void eachTabButtonShowsItsOwnScreen() {
        MainFragment main = Robolectric.buildActivity(MainFragment.class).setup().get();
        MainBinding binding = main.getBinding();
        // The adapter holds one page per tab button, four in all.
        assertEquals(4, binding.viewPager.getAdapter().getCount());
        assertTrue(binding.tabButtonFirst.isChecked());
        assertEquals(0, binding.viewPager.getCurrentItem());

        // Each row pairs a tab button with the fragment class expected after its click. The first
        // tab comes last, so the test also checks a return to a page that was already shown.
        Object[][] tabs = {
                {binding.tabButtonSecond, ItemPickerFragment.class},
                {binding.tabButtonThird, CreateChatFragment.class},
                {binding.tabButtonFourth, DetailFragment.class},
                {binding.tabButtonFirst, HomeMenuFragment.class},
        };
        for (Object[] tab : tabs) {
            ((android.widget.RadioButton) tab[0]).performClick();
            // Idling the main looper lets the click's fragment change finish before the fragments
            // are read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = null;
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                // The last resumed fragment in the manager's list wins. If none is resumed, shown
                // stays null and the getClass call below throws NullPointerException.
                if (page.isResumed()) shown = page;
            }
            assertEquals(tab[1], shown.getClass());
        }
    }

    /** A painting finished on the loading screen reaches the main screen, which opens the picture once, also after
     * the main screen was left and opened again. */
    @Test
    public void finishedPaintingOpensThePicture() {
        Robolectric.buildActivity(MainFragment.class).setup().destroy();
        MainFragment main = Robolectric.buildActivity(MainFragment.class).setup().get();
        // as AiCreateLoadingActivity reports a result: picture, original, prompt
        SessionManager.updateWithDefaults(SessionManager.INSTANCE, true, null, null, "http://127.0.0.1/a.png", "", "猫", 6, null);
        // The report starts ImageViewActivity at once, with no looper idle in between.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), next.getComponent().getClassName());
        // Nothing else was started, so the single report opened the picture once, even with a
        // destroyed screen built before it.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
