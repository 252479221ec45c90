/*
 * Attaches the main pager's fourth tab to a bare Robolectric activity and drives its rows through
 * the fragment's view binding while nobody is signed in. Each click is checked through the next
 * intent the activity's shadow recorded, or through the latest dialog. Between clicks the main
 * looper's clock is moved 600 ms on, so delayed work posted by one click has run before the next.
 */
package com.calnofen.mindgptcts.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chat.client.main.databinding.DetailBinding;
import app.chat.client.main.profile.DetailFragment;
import app.chat.core.ui.adapter.MainPagerAdapter;
import chatgpt.AccountActivity;
import chatgpt.BindPhoneActivity;

/** The main pager's fourth tab ("mine"): signed out, it offers the account row, and its rows open their screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

    @Test
    public void profileTabShowsAndItsRowsOpenTheirScreens() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainPagerAdapter pager = new MainPagerAdapter(host.getSupportFragmentManager());
        Fragment tab = pager.getItem(3);
        // getItemPosition must map the fragment back to index 3, the position it was made for.
        assertEquals(3, pager.getItemPosition(tab));
        // commitNow adds the tab synchronously, so its view and binding exist once the looper has
        // idled.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        DetailBinding rows = ((DetailFragment) tab).getBinding();

        assertEquals(View.VISIBLE, rows.accountRow.getVisibility());
        assertEquals(View.GONE, rows.clearRow.getVisibility());

        rows.accountRow.performClick();
        // getNextStartedActivity takes the recorded intent off the shadow's queue, so the next
        // assertion sees only the bind row's launch.
        assertEquals(AccountActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        rows.bindRow.performClick();
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        rows.optionsRow.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));

        // The label is read before the click so it can be compared after the dialog's yes button
        // is pressed; it is expected unchanged.
        CharSequence label = rows.choiceRow.getText();
        rows.choiceRow.performClick();
        ShadowDialog.getLatestDialog().findViewById(app.base.base.main.ResourceIds.yesButton).performClick();
        assertEquals(label, rows.choiceRow.getText());
    }
}
