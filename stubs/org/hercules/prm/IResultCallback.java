package org.hercules.prm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the hercules permission SDK's (closed) result callback: told which of the requested
 * permissions were granted ({@link #accept}) or refused ({@link #deny}). In-process binder only.
 */
public interface IResultCallback extends IInterface {

    void accept(String[] permissions) throws RemoteException;

    void deny(String[] permissions) throws RemoteException;

    abstract class Stub extends Binder implements IResultCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
