package org.hercules.prm;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import sdk.support.base.ActivityPool;
import sdk.support.base.ObjectRegistry;
import sdk.support.base.PermissionCallback;

/**
 * Stand-in for the hercules permission SDK's (closed) request screen: asks the system for the
 * permissions it is started with and tells the result to the request's callback (through
 * {@link PermissionService}) or to the target the app registered under the request's time.
 */
public class PermissionActivity extends Activity {
    private long requestTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestTime = getIntent().getLongExtra(ObjectRegistry.NAME_KEY, 0L);
        String[] permissions = getIntent().getStringArrayExtra(ObjectRegistry.TYPE_KEY);
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        IResultCallback callback = PermissionService.takeCallback(requestTime);
        Object target = ObjectRegistry.getInstance().get(requestTime);
        ObjectRegistry.getInstance().remove(requestTime);
        try {
            if (callback != null) {
                if (denied.isEmpty()) callback.accept(permissions);
                else callback.deny(denied.toArray(new String[0]));
            } else if (target instanceof PermissionCallback) {
                if (denied.isEmpty()) ((PermissionCallback) target).onAllGranted(permissions);
                else ((PermissionCallback) target).onDeny(denied.toArray(new String[0]));
            }
        } catch (RemoteException ignored) {
        }
        ActivityPool.release(getClass());
        finish();
    }
}
