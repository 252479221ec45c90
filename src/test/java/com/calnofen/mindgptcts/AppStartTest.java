package com.calnofen.mindgptcts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherFromManifestStartsAndShowsItsScreen() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        assertEquals("chatgpt.LoadingActivity", found.get(0).activityInfo.name);

        String name = LaunchApp.startable(ctx, found.get(0).activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity shown = Robolectric.buildActivity(cls, main.setClassName(ctx, name)).setup().get();
        assertNotNull(shown.findViewById(android.R.id.content));
        assertEquals(1, ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildCount());
    }
}
