/*
 * Installs the hot-patch loader on an ApplicationLike whose load result reports a missing patch
 * directory. It then checks the reporters and listener holder that installation wires, and the
 * native-library fallback. Last, it checks the restart after a successful patch result. The result
 * arrives while an activity is resumed, and ShadowProcess is asked whether the process was killed
 * both before and after that activity stops, so the order of screen state and result is part of
 * what is tested.
 */
package com.calnofen.mindgptcts.hotfix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;

import java.io.File;

import mitetro.zw.ezdes7.patch.PatchManager;
import mitetro.zw.ezdes7.patch.ReportingInstallListener;
import mitetro.zw.ezdes7.patch.ReportingPatchListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.tinker.AppTinkerResult;
import sdk.hotfix.loader.HotfixLoader;
import sdk.hotfix.loader.ListenerHolder;

@RunWith(RobolectricTestRunner.class)
public class HotfixLoaderTest {

    @Test
    public void installsThroughTinkerLoadsLibrariesAndRestartsForANewPatchOnceTheAppLeavesTheScreen() {
        Application application = ApplicationProvider.getApplicationContext();
        Intent loadResult = new Intent();
        ShareIntentUtil.setIntentReturnCode(loadResult, ShareConstants.ERROR_LOAD_PATCH_DIRECTORY_NOT_EXIST);
        // ApplicationLike is abstract, hence the empty anonymous subclass.
        HotfixLoader.install(new ApplicationLike(application, ShareConstants.TINKER_ENABLE_ALL, false,
                SystemClock.elapsedRealtime(), System.currentTimeMillis(), loadResult) {
        });
        Tinker tinker = Tinker.with(application);
        assertTrue(HotfixLoader.isInstalled());
        assertTrue(tinker.getLoadReporter() instanceof ReportingInstallListener);
        assertTrue(tinker.getPatchReporter() instanceof ReportingPatchListener);
        // PatchManager's singleton must be the very object ListenerHolder hands out.
        assertSame(PatchManager.getInstance(), ListenerHolder.getInstance());

        // The library name is absent from any patch, so the error comes from the ordinary lookup.
        UnsatisfiedLinkError error = assertThrows(UnsatisfiedLinkError.class,
                () -> HotfixLoader.loadLibrary("hotfix_absent"));
        assertTrue("no patched copy: the app's own library is asked for", error.getMessage().contains("hotfix_absent"));

        // A resumed activity puts the app in front before the patch result arrives.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        PatchResult result = new PatchResult();
        result.isSuccess = true;
        result.patchVersion = "2";
        result.rawPatchFilePath = new File(application.getCacheDir(), "patch.apk").getPath();
        // The result service is created directly and handed the result; idling the looper runs
        // whatever it posted.
        Robolectric.buildService(AppTinkerResult.class).create().get().onPatchResult(result);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("kept while the app is in front", ShadowProcess.wasKilled(Process.myPid()));

        // Pausing and stopping takes the last screen away, and the next looper drain lets the
        // deferred restart go ahead.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("restarted to load the patch", ShadowProcess.wasKilled(Process.myPid()));
    }
}
