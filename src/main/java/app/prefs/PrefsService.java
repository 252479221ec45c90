/*
 * Binder interface with a single call, storeEntry, that sends two strings across a process
 * boundary. Stub.asInterface hands back the local implementation when the binder lives in this
 * process and otherwise wraps it in Proxy. Proxy writes the interface token and both strings into
 * a pooled Parcel, sends them as one transaction, then rethrows any exception the other side wrote
 * into the reply.
 */
package app.prefs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import framework.core.app.impl.StringDecoder;

public interface PrefsService extends IInterface {
    abstract class Stub extends Binder implements PrefsService {
        public static final String DESCRIPTOR = StringDecoder.decode("");

        /**
         * A null binder yields null, so callers must check the result before use.
         */
        public static PrefsService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds an object only for a same-process binder, and then no
            // Parcel marshalling happens at all.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof PrefsService)) {
                return (PrefsService) iin;
            }
            return new Proxy(obj);
        }

        public static final class Proxy implements PrefsService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final void storeEntry(String sid, String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Token first, then sid and json; the receiving side has to read them back in
                    // exactly this order.
                    data.writeInterfaceToken(StringDecoder.decode(""));
                    data.writeString(sid);
                    data.writeString(json);
                    // Transaction code 1 is the only call this interface defines
                    remote.transact(1, data, reply, 0);
                    // Rethrows an exception the remote side wrote into the reply, so remote
                    // failures surface to the caller here.
                    reply.readException();
                } finally {
                    // Both parcels come from a pool and are returned even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    public void storeEntry(String sid, String json) throws RemoteException;
}
