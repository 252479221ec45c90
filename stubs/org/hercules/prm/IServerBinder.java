package org.hercules.prm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the hercules permission SDK's (closed) service interface: a request, by its time,
 * and the callback that hears its result. In-process binder only.
 */
public interface IServerBinder extends IInterface {

    void registerCallback(long requestTime, IResultCallback callback) throws RemoteException;

    void requestpermission(long requestTime, String[] permissions) throws RemoteException;

    abstract class Stub extends Binder implements IServerBinder {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public static IServerBinder asInterface(IBinder binder) {
            return binder instanceof IServerBinder ? (IServerBinder) binder : null;
        }
    }
}
