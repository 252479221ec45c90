package com.calnofen.mindgptcts.infra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.hercules.prm.PermissionActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.support.base.ActivityPool;
import sdk.support.base.ObjectRegistry;
import sdk.support.base.PermissionCallback;
import sdk.support.base.PermissionRequest;

@RunWith(RobolectricTestRunner.class)
public class PermissionBrokerTest {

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
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        Answer held = new Answer();
        PermissionRequest.newInstance(application).setTarget(held)
                .setPermissions(new String[]{Manifest.permission.CAMERA}).request();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, held.granted);
        assertNull(shadowOf(application).getNextStartedActivity());

        ActivityPool.permissions.clear();
        Answer missing = new Answer();
        PermissionRequest request = PermissionRequest.newInstance(application).setTarget(missing)
                .setPermissions(new String[]{Manifest.permission.RECORD_AUDIO});
        request.request();

        Intent screen = shadowOf(application).getNextStartedActivity();
        assertNotNull("the broker screen is opened", screen);
        assertEquals(PermissionActivity.class.getName(), screen.getComponent().getClassName());
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                screen.getStringArrayExtra(ObjectRegistry.TYPE_KEY));
        assertEquals("the target waits under its request's time", missing,
                ObjectRegistry.getInstance().get(request.requestTime));
        assertNull(missing.granted);
    }
}
