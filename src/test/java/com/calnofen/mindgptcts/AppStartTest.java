/*
 * Resolves the launcher activity from the manifest and checks that LaunchApp.startable picks the
 * same class. It then starts that activity and checks its first screen: one content child holding
 * the web progress view, and a showing dialog with the agree button.
 */
package com.calnofen.mindgptcts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import androidx.test.core.app.ApplicationProvider;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.common.feature.consent.ConsentPreferences;
import chatgpt.LoadingActivity;
import framework.core.app.impl.ThemeRepository;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherFromManifestStartsAndShowsItsScreen() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        assertEquals("chatgpt.LoadingActivity", found.get(0).activityInfo.name);

        String name = LaunchApp.startable(ctx, found.get(0).activityInfo.name);
        assertEquals("chatgpt.LoadingActivity", name);
        // Both static caches are set to null so the activity starts with nothing left in them.
        ConsentPreferences.cachedPrefs = null;
        ThemeRepository.INSTANCE.config = null;
        // setup runs create, start and resume; the resolved class name is set on the launcher
        // intent used to start it.
        Activity shown = Robolectric.buildActivity(LoadingActivity.class, main.setClassName(ctx, name)).setup().get();
        android.view.ViewGroup content = shown.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertNotNull(content.findViewById(R.id.web_progress));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree));
    }
}
