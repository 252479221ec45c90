/*
 * Drives the painting tab fragment inside a bare FragmentActivity host under Robolectric. The test
 * checks that confirm starts nothing until both the prompt text and a count option are set. Once
 * both are set, confirm starts AiPaintSelectActivity carrying the chosen option's order id, and
 * the selection survives the fragment's views being torn down and rebuilt.
 */
package com.calnofen.mindgptcts.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.client.core.adapter.ItemPickerFragment;
import chatgpt.AiPaintSelectActivity;

/** The painting tab opens the style picker only with a prompt typed and a picture count picked. */
@RunWith(RobolectricTestRunner.class)
public class PaintingTabTest {

    @Test
    public void confirmNeedsAPromptAndAPickedOptionThenOpensTheStylePicker() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ItemPickerFragment tab = ItemPickerFragment.factory.create();
        // commitNow attaches the fragment at once, so getBinding returns inflated views before the
        // clicks below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        tab.getBinding().confirmButton.performClick();
        // getNextStartedActivity returns null when no start was recorded, so confirm with no text
        // and no option starts nothing.
        assertNull(shadowOf(host).getNextStartedActivity());
        tab.getBinding().inputText.setText("一只在月下散步的猫");
        tab.getBinding().confirmButton.performClick();
        // Text alone is still not enough; an option must also be picked.
        assertNull(shadowOf(host).getNextStartedActivity());

        tab.getBinding().secondOption.performClick();
        assertTrue(tab.getBinding().secondOption.isSelected());
        tab.getBinding().confirmButton.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AiPaintSelectActivity.class.getName(), next.getComponent().getClassName());
        // The second option maps to index 1 of getOrderIds (0-based), and that id is what the
        // started intent must carry.
        assertEquals((int) tab.getOrderIds().get(1), next.getIntExtra("", -1));

        // the main pager drops the tab's views two tabs away and builds new ones when it comes back
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        // Detaching then attaching destroys and recreates the views, so the selection checked next
        // has to be kept outside them.
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertTrue(tab.getBinding().secondOption.isSelected());
        // A different option must still be selectable in the rebuilt binding.
        tab.getBinding().thirdOption.performClick();
        assertTrue(tab.getBinding().thirdOption.isSelected());
    }
}
