/*
 * Checks the permission request flow that is built with PermissionRequest.newInstance, setTarget
 * and setPermissions and then run with request. A permission already granted reaches the target's
 * onAllGranted synchronously, without starting any activity. A missing permission starts
 * PermissionActivity and parks the target in ObjectRegistry under the request's requestTime. An
 * annotated target receives the rationale through its @Level method. In a ":remote" process, two
 * requests use a bound PermissionService, and the connection is gone once both callbacks have run.
 */
package com.calnofen.mindgptcts.infra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.hercules.prm.IResultCallback;
import org.hercules.prm.IServerBinder;
import org.hercules.prm.PermissionActivity;
import org.hercules.prm.PermissionService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import sdk.support.base.ActivityPool;
import sdk.support.base.ObjectRegistry;
import sdk.support.base.PermissionCallback;
import sdk.support.base.PermissionRequest;
import watchdog.common.registry.annotation.Level;

@RunWith(RobolectricTestRunner.class)
public class PermissionBrokerTest {

    /**
     * Records the arrays passed to each PermissionCallback outcome; a field that stays null means
     * that outcome never fired.
     */
    static final class Answer extends PermissionCallback {
        String[] granted;
        String[] denied;

        @Override
        public void onAllGranted(String[] permissions) {
            granted = permissions;
        }

        @Override
        public void onDeny(String[] permissions) {
            denied = permissions;
        }
    }

    @Test
    public void heldPermissionIsGrantedAtOnceAndAMissingOneOpensTheBrokerScreen() {
        Application application = ApplicationProvider.getApplicationContext();
        // Granting CAMERA through the Robolectric shadow makes the permission check pass, so the
        // request can answer inline.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        Answer held = new Answer();
        PermissionRequest.newInstance(application).setTarget(held)
                .setPermissions(new String[]{Manifest.permission.CAMERA}).request();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, held.granted);
        assertNull(shadowOf(application).getNextStartedActivity());

        // The static ActivityPool.permissions is emptied so that the second request starts from an
        // empty pool.
        ActivityPool.permissions.clear();
        Answer missing = new Answer();
        PermissionRequest request = PermissionRequest.newInstance(application).setTarget(missing)
                .setPermissions(new String[]{Manifest.permission.RECORD_AUDIO});
        request.request();

        Intent screen = shadowOf(application).getNextStartedActivity();
        assertNotNull("the broker screen is opened", screen);
        assertEquals(PermissionActivity.class.getName(), screen.getComponent().getClassName());
        // The requested permissions travel to the broker screen as a string-array extra under
        // ObjectRegistry.TYPE_KEY.
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                screen.getStringArrayExtra(ObjectRegistry.TYPE_KEY));
        assertEquals("the target waits under its request's time", missing,
                ObjectRegistry.getInstance().get(request.requestTime));
        // Opening the broker screen is not itself a grant, so onAllGranted has not run yet.
        assertNull(missing.granted);
    }

    static final class AnnotatedAnswer {
        int rationales;

        @Level
        void rationale() {
            rationales++;
        }
    }

    @Test
    public void rationaleForAnAnnotatedTargetGoesToItsAnnotatedMethod() {
        Application application = ApplicationProvider.getApplicationContext();
        AnnotatedAnswer annotated = new AnnotatedAnswer();
        PermissionRequest request = PermissionRequest.newInstance(application).setTarget(annotated)
                .setPermissions(new String[]{Manifest.permission.RECORD_AUDIO});
        // Setting showRationale before request sends this RECORD_AUDIO request down the rationale
        // path instead of to the broker screen.
        request.showRationale = true;
        request.request();

        assertEquals(1, annotated.rationales);
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void theLastRequestToFinishReleasesTheBoundService() throws Exception {
        Application application = ApplicationProvider.getApplicationContext();
        // Naming the process with a ":remote" suffix puts the requests on the bound-service path
        // that this test checks.
        ShadowApplication.setProcessName(application.getPackageName() + ":remote");
        // The stub binder answers bindService for PermissionService; both of its methods do
        // nothing, so only binding and unbinding are observed.
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, PermissionService.class), new IServerBinder.Stub() {
                    @Override public void registerCallback(long requestTime, IResultCallback callback) { }
                    @Override public void requestpermission(long requestTime, String[] permissions) { }
                });
        PermissionRequest first = PermissionRequest.newInstance(application).setTarget(new Answer())
                .setPermissions(new String[]{Manifest.permission.RECORD_AUDIO});
        first.request();
        // Idling here lets the service connection be delivered before the second request is made.
        shadowOf(Looper.getMainLooper()).idle();
        PermissionRequest second = PermissionRequest.newInstance(application).setTarget(new Answer())
                .setPermissions(new String[]{Manifest.permission.CAMERA});
        second.request();

        // Each request is finished through its own callback; only after both have run is the list
        // of bound connections expected to be empty.
        first.callback.accept(first.permissions);
        second.callback.accept(second.permissions);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), shadowOf(application).getBoundServiceConnections());
    }
}
