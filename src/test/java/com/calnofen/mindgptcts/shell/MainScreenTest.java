package com.calnofen.mindgptcts.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** The main screen shows its four tabs; checking a tab button shows that tab's own screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void eachTabButtonShowsItsOwnScreen() {
        MainFragment main = Robolectric.buildActivity(MainFragment.class).setup().get();
        MainBinding binding = main.getBinding();
        assertEquals(4, binding.viewPager.getAdapter().getCount());
        assertTrue(binding.tabButtonFirst.isChecked());
        assertEquals(0, binding.viewPager.getCurrentItem());

        Object[][] tabs = {
                {binding.tabButtonSecond, ItemPickerFragment.class},
                {binding.tabButtonThird, CreateChatFragment.class},
                {binding.tabButtonFourth, DetailFragment.class},
                {binding.tabButtonFirst, HomeMenuFragment.class},
        };
        for (Object[] tab : tabs) {
            ((android.widget.RadioButton) tab[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = null;
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page.isResumed()) shown = page;
            }
            assertEquals(tab[1], shown.getClass());
        }
    }
}
