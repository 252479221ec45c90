/*
 * Starts the loading screen as a fresh launch would and drives its consent dialog. Agreeing stores
 * the consent, shows the progress, starts the login SDK on the app and moves on toward the main
 * screen. A second refusal finishes the screen without storing consent. The @Before step clears
 * statics that would otherwise carry one test's consent cache, theme config and traffic type into
 * the next.
 */
package com.calnofen.mindgptcts.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.calnofen.mindgptcts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.core.common.feature.consent.ConsentPreferences;
import app.core.common.feature.consent.ConsentStore;
import chatgpt.LoadingActivity;
import core.traffic.source.TrafficType;
import core.traffic.source.TrafficTypeStore;
import framework.core.app.impl.ThemeRepository;
import app.base.common.service.VipService;
import app.core.main.mvp.view.BrowserFragment;
import org.robolectric.Shadows;
import sdk.account.login.core.LoginSdk;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /** What a new process starts with: the statics of the last test's app are gone. */
    @Before
    public void newProcess() {
        ConsentPreferences.cachedPrefs = null;
        ThemeRepository.INSTANCE.config = null;
        TrafficTypeStore.INSTANCE.type = null;
    }

    /** The launcher Activity that the manifest names, started as the launcher starts it. */
    private static Activity startFromLauncher() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Takes the first activity this package registers for MAIN/LAUNCHER. If nothing matches,
        // get(0) throws, so a manifest with no launcher fails here.
        String name = context.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        // asSubclass throws unless the class is an Activity. The intent is given that class as its
        // component, so the activity receives the launcher's intent.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main.setClassName(context, name)).setup().get();
    }

    @Test
    public void agreeingStoresConsentLoadsAndHandsOnToTheLoginHandler() throws Exception {
        // The cast holds only while the manifest's launcher is LoadingActivity.
        LoadingActivity first = (LoadingActivity) startFromLauncher();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // With no stored consent, the dialog is up and the progress stays hidden until the user
        // agrees.
        assertEquals(View.GONE, first.getBinding().progress.getVisibility());

        consent.findViewById(R.id.btn_agree).performClick();
        assertFalse(consent.isShowing());
        assertTrue(ConsentStore.factory.create().hasConsent(first));
        // the app's modules were told of the consent: the login SDK's module started it on this app
        assertSame(first.getApplication(), LoginSdk.getInstance().context);
        assertEquals(View.VISIBLE, first.getBinding().progress.getVisibility());
        try {
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            fail("the main screen's class name is blank: the launch ends in ActivityLauncher");
        } catch (Exception blankTarget) {
            assertTrue(blankTarget instanceof ClassNotFoundException);
        }
        // The launch sets the traffic type to NATURAL, where the @Before step had left it null.
        assertEquals(TrafficType.NATURAL, TrafficTypeStore.INSTANCE.type);
        // meanwhile the store page was loaded ahead, and its loading panel got the loading picture
        assertEquals(VipService.Companion.getInstance().getUserToken(),
                Shadows.shadowOf(first.getBinding().webView).getLastLoadedUrl());
        assertEquals(R.drawable.loading_image, BrowserFragment.backgroundRes);

        // Clears the theme config that the first launch loaded, so the second launch does not
        // start from it.
        ThemeRepository.INSTANCE.config = null;
        Dialog before = ShadowDialog.getLatestDialog();
        LoadingActivity second = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Consent is stored by now, so the second launch opens no new dialog and shows the
        // progress at once.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, second.getBinding().progress.getVisibility());
    }

    @Test
    public void disagreeingTwiceFinishesWithoutConsent() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_disagree).performClick();
        // A first refusal keeps the dialog up and the screen running.
        assertTrue(consent.isShowing());
        assertFalse(loading.isFinishing());

        // Runs the main looper for one second, so anything the first refusal posted has run before
        // the second click.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        consent.findViewById(R.id.tv_disagree).performClick();
        assertTrue(loading.isFinishing());
        // Checked on the application context, because the activity is finishing.
        assertFalse(ConsentStore.factory.create().hasConsent(ApplicationProvider.getApplicationContext()));
    }
}
