package org.hercules.prm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

import sdk.support.base.ObjectRegistry;

/**
 * Stand-in for the hercules permission SDK's (closed) broker service: keeps each request's
 * callback and opens {@link PermissionActivity} for it, which answers the callback.
 */
public class PermissionService extends Service {
    private static final Map<Long, IResultCallback> CALLBACKS = new HashMap<>();

    static synchronized IResultCallback takeCallback(long requestTime) {
        return CALLBACKS.remove(requestTime);
    }

    private final IServerBinder.Stub binder = new IServerBinder.Stub() {
        @Override
        public void registerCallback(long requestTime, IResultCallback callback) {
            synchronized (PermissionService.class) {
                CALLBACKS.put(requestTime, callback);
            }
        }

        @Override
        public void requestpermission(long requestTime, String[] permissions) {
            Intent intent = new Intent(PermissionService.this, PermissionActivity.class);
            intent.putExtra(ObjectRegistry.NAME_KEY, requestTime);
            intent.putExtra(ObjectRegistry.TYPE_KEY, permissions);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
