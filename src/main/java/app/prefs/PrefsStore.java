/*
 * Defines a binder interface over named preference files together with both of its sides: Stub,
 * the server that a process implements and exposes, and Proxy, the client that turns each call
 * into a transaction. Each method has a fixed code, FIRST_CALL_TRANSACTION plus its position from
 * getString (0) to putString (13). Proxy writes the interface token and the arguments in exactly
 * the order that onTransact reads them. asInterface returns the object itself in the serving
 * process and a Proxy elsewhere, so callers use one type either way. A new method has to be added
 * to the interface, the switch and the Proxy with the next code.
 */
package app.prefs;

import android.database.CursorWindow;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * The preference store that every process of the app reads and writes through one binder.
 */
public interface PrefsStore extends IInterface {
    /**
     * Server half: a subclass such as PrefsHelper supplies the method bodies, and onTransact here
     * dispatches incoming transactions to them.
     */
    abstract class Stub extends Binder implements PrefsStore {
        /**
         * The fully qualified interface name serves as the token; Proxy writes it and onTransact
         * checks it, so both ends must be built from the same class name.
         */
        public static final String DESCRIPTOR = PrefsStore.class.getName();

        public Stub() {
            // Registers this object as the local implementation under DESCRIPTOR, which is what
            // queryLocalInterface finds in asInterface.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a binder into a PrefsStore: null gives null, a binder living in this process
         * yields the Stub itself so calls are plain method calls, and any other binder is wrapped
         * in a Proxy.
         */
        public static PrefsStore asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local interface of some other type under this descriptor falls through to a Proxy
            // instead of a bad cast.
            if (iin != null && (iin instanceof PrefsStore)) {
                return (PrefsStore) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION asks for the descriptor; it is answered here without reading
            // any data or checking a token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the fourteen method codes, 0 to 13 above FIRST_CALL_TRANSACTION, go to
            // Binder's default handling.
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 13) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the caller's token does not match DESCRIPTOR, so a
            // transaction meant for another interface is rejected before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            // Subtracting the base gives the method's index; each case reads its arguments in the
            // order Proxy wrote them, since a Parcel is read sequentially and carries no field
            // names.
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0: {
                    // The three strings are file, key and default, read left to right because Java
                    // evaluates arguments in that order.
                    String result = getString(data.readString(), data.readString(), data.readString());
                    // Every reply starts with writeNoException; Proxy's readException consumes
                    // that header before reading the result.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case 1: {
                    List<String> result = getStringSet(data.readString(), data.readString());
                    reply.writeNoException();
                    // A null list is written as a length of -1 and arrives as null at the Proxy's
                    // createStringArrayList.
                    reply.writeStringList(result);
                    return true;
                }
                case 2: {
                    // Booleans travel as ints: 1 for true and 0 for false, and any non-zero value
                    // is read as true.
                    boolean result = getBoolean(data.readString(), data.readString(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 3: {
                    long result = getLong(data.readString(), data.readString(), data.readLong());
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case 4: {
                    int result = getInt(data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 5: {
                    CursorWindow result = getAll(data.readString());
                    reply.writeNoException();
                    // The leading int marks whether a window follows, so Proxy can return null
                    // without parsing anything further.
                    if (result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the window as a return value, which
                        // allows it to release its resources once written.
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 6: {
                    // The Bundle is read with this class's loader, which is used if its values
                    // need classes to unparcel.
                    putBundle(data.readString(), data.readBundle(getClass().getClassLoader()));
                    // Void calls still write the no-exception header, so the Proxy's readException
                    // returns normally and the caller knows the write finished.
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    remove(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    clear(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    // createStringArrayList pairs with the Proxy's writeStringList, so a null list
                    // arrives here as null.
                    putStringList(data.readString(), data.readString(), data.createStringArrayList());
                    reply.writeNoException();
                    return true;
                }
                case 10: {
                    putLong(data.readString(), data.readString(), data.readLong());
                    reply.writeNoException();
                    return true;
                }
                case 11: {
                    putInt(data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case 12: {
                    putBoolean(data.readString(), data.readString(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
                case 13: {
                    putString(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client half: each method writes the token and its arguments to a fresh data parcel,
         * transacts with its code, checks the reply header, reads the result, and recycles both
         * parcels in finally even when the call throws.
         */
        public static final class Proxy implements PrefsStore {
            /**
             * The binder that every transaction of this proxy is sent to.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than the proxy itself.
                return remote;
            }

            @Override
            public String getString(String file, String key, String defaultV) throws RemoteException {
                // Parcels come from the platform's pool and must be recycled; the finally block
                // returns both on success and on failure.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Checked by enforceInterface on the serving side before any argument is read.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(file);
                    data.writeString(key);
                    data.writeString(defaultV);
                    // Flags 0 makes a blocking two-way call: this thread waits until the server's
                    // onTransact returns and the reply is filled.
                    remote.transact(FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    // Rethrows an exception reported by the serving side before any result is
                    // read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getStringSet(String file, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(file);
                    data.writeString(key);
                    remote.transact(FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                    // Returns null when the server wrote a null list, which PrefsHelper does for a
                    // missing or empty set.
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean getBoolean(String file, String key, boolean defaultV) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(file);
                    data.writeString(key);
                    // Encodes the default as 1 or 0 to match the server's readInt() != 0.
                    data.writeInt(defaultV ? 1 : 0);
                    remote.transact(FIRST_CALL_TRANSACTION + 2, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getLong(String file, String key, long defaultV) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(file);
                    data.writeString(key);
                    data.writeLong(defaultV);
                    remote.transact(FIRST_CALL_TRANSACTION + 3, data, reply, 0);
                    reply.readException();
                    // The long is read straight from the reply after the header, as the server
                    // wrote it with writeLong.
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getInt(String file, String key, int defaultV) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(file);
                    data.writeString(key);
                    data.writeInt(defaultV);
                    remote.transact(FIRST_CALL_TRANSACTION + 4, data, reply, 0);
                    reply.readException();
                    // The int is read straight from the reply after the header, as the server
                    // wrote it with writeInt.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public CursorWindow getAll(String file) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(file);
                    remote.transact(FIRST_CALL_TRANSACTION + 5, data, reply, 0);
                    reply.readException();
                    // Reads the presence marker first; with 1 the window is rebuilt from the rest
                    // of the reply, and with 0 the result is null.
                    return reply.readInt() != 0 ? CursorWindow.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void putBundle(String file, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(file);
                    // writeBundle accepts null; the server then passes null to putBundle, which
                    // PrefsHelper ignores.
                    data.writeBundle(bundle);
                    remote.transact(FIRST_CALL_TRANSACTION + 6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void remove(String file, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(file);
                    data.writeString(key);
                    // Code 7; the reply carries only the exception header, so nothing is read
                    // after readException.
                    remote.transact(FIRST_CALL_TRANSACTION + 7, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clear(String file) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(file);
                    // Code 8, with the file name as the only argument.
                    remote.transact(FIRST_CALL_TRANSACTION + 8, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void putStringList(String file, String key, List<String> strings) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(file);
                    data.writeString(key);
                    // writeStringList with null writes -1, so the server's createStringArrayList
                    // yields null and the key is removed.
                    data.writeStringList(strings);
                    remote.transact(FIRST_CALL_TRANSACTION + 9, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void putLong(String file, String key, long v) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(file);
                    data.writeString(key);
                    data.writeLong(v);
                    // Codes 10 to 13 follow the same pattern, differing only in how the value is
                    // written.
                    remote.transact(FIRST_CALL_TRANSACTION + 10, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void putInt(String file, String key, int v) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(file);
                    data.writeString(key);
                    data.writeInt(v);
                    remote.transact(FIRST_CALL_TRANSACTION + 11, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void putBoolean(String file, String key, boolean v) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(file);
                    data.writeString(key);
                    data.writeInt(v ? 1 : 0);
                    // The boolean goes as 1 or 0, matching the server's readInt() != 0.
                    remote.transact(FIRST_CALL_TRANSACTION + 12, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void putString(String file, String key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(file);
                    data.writeString(key);
                    data.writeString(value);
                    // Code 13 is the highest; onTransact's range check ends at this code, so a new
                    // method also needs that bound raised.
                    remote.transact(FIRST_CALL_TRANSACTION + 13, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Value of key in file, or defaultV when absent; transaction code 0.
     */
    String getString(String file, String key, String defaultV) throws RemoteException;

    /**
     * Strings of a stored set as a list; PrefsHelper returns null for a missing or empty set. Code
     * 1.
     */
    List<String> getStringSet(String file, String key) throws RemoteException;

    /**
     * Code 2; the default and the result both cross the binder as 1 or 0.
     */
    boolean getBoolean(String file, String key, boolean defaultV) throws RemoteException;

    /**
     * Code 3.
     */
    long getLong(String file, String key, long defaultV) throws RemoteException;

    /**
     * Code 4.
     */
    int getInt(String file, String key, int defaultV) throws RemoteException;

    /**
     * Whole file as a marshalled Bundle in cell (0, 0) of a one-row window, as PrefsHelper builds
     * it; code 5.
     */
    CursorWindow getAll(String file) throws RemoteException;

    /**
     * Writes the bundle's entries in one commit, only String, Integer, Long, Boolean and Float
     * ones in PrefsHelper; code 6.
     */
    void putBundle(String file, Bundle bundle) throws RemoteException;

    /**
     * Code 7.
     */
    void remove(String file, String key) throws RemoteException;

    /**
     * Removes every key of the file; code 8.
     */
    void clear(String file) throws RemoteException;

    /**
     * Stores the strings as a set, so order and duplicates are lost and a null list removes the
     * key; code 9.
     */
    void putStringList(String file, String key, List<String> strings) throws RemoteException;

    /**
     * Code 10.
     */
    void putLong(String file, String key, long v) throws RemoteException;

    /**
     * Code 11.
     */
    void putInt(String file, String key, int v) throws RemoteException;

    /**
     * Code 12.
     */
    void putBoolean(String file, String key, boolean v) throws RemoteException;

    /**
     * Code 13, the last code that onTransact accepts.
     */
    void putString(String file, String key, String value) throws RemoteException;
}
