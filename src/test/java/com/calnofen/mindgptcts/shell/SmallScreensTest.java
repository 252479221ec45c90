/*
 * Reads the activities declared in the app's own manifest through the package manager. It builds
 * each one whose class lies under one of the four listed packages and checks that its content
 * frame holds at least one child view. The exact count of 44 also fails the test if the matched
 * set of screens grows or shrinks.
 */
package com.calnofen.mindgptcts.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each of the manifest's 44 small screens opens and shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @Test
    public void eachSmallScreenShowsItsLayout() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        int shown = 0;
        for (ActivityInfo info : activities) {
            // matches needs the whole name to fit, so only classes under these four packages pass
            // and every other activity is skipped.
            if (!info.name.matches("com\\.calnofen\\.mindgptcts\\.(jockeyCommemorationlb37|judicialIndebtedcb28|lassRanchk10|wickedFabricationvb47)\\..*")) {
                continue;
            }
            // asSubclass fails fast if a matched name is not an Activity, and setup runs create
            // through resume so the layout is inflated.
            Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            ViewGroup content = screen.findViewById(android.R.id.content);
            // The activity name is the assertion message, so a failure names the screen.
            assertTrue(info.name, content.getChildCount() > 0);
            shown++;
        }
        assertEquals(44, shown);
    }
}
