/*
 * Registers the app's services, hosts the item picker fragment in a bare FragmentActivity, taps
 * its settings button and checks that the next started activity is PaintingActivity.
 */
package com.calnofen.mindgptcts.editorhost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.alrorix.paintroid.drawingboard.ui.PaintingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.client.core.adapter.ItemPickerFragment;
import app.feature.account.SdkLifecycleHandler;
import app.framework.core.ServiceRegistry;

/** Tab 1's painting button reaches the editor through the Initializer service that the editor
 * module registers (ServiceBridge -> PaintingLauncher). */
@RunWith(RobolectricTestRunner.class)
public class EditorLaunchTest {

    @Test
    public void paintingButtonStartsTheEditor() {
        // Registration runs before the fragment exists so that the button's route to the editor is
        // in place when it is tapped.
        new SdkLifecycleHandler().provideServiceRegistrant().invoke(ServiceRegistry.INSTANCE);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ItemPickerFragment tab = ItemPickerFragment.factory.create();
        // commitNow attaches the fragment at once, so its binding is ready for the click.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        tab.getBinding().settingsButton.performClick();

        // Robolectric records started intents instead of launching them; the next one is read from
        // the host's shadow.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PaintingActivity.class.getName(), started.getComponent().getClassName());
    }
}
