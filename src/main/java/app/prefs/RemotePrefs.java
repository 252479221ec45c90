/*
 * Reads and writes preference values through a PrefsStore found via BinderRegistry. Getters try
 * the remote store first and fall back to local SharedPreferences from RoundRectDrawable.getPrefs
 * when no store is found or the call throws. Writers use only the remote store; the boolean ones
 * return false when no store was reached or the call threw RemoteException. Loading the class
 * registers a provider that answers one descriptor with a lazily built, process-wide PrefsHelper.
 * getAll decodes a Bundle carried in a CursorWindow, or reads the file locally when
 * PrefsHelper.legacyMode is set.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.storage.binder.BinderRegistry;

import framework.core.app.impl.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RemotePrefs {
    /**
     * Built on the first getHelperInstance call and then returned to every later caller in the
     * process.
     */
    public static PrefsHelper helper;

    /**
     * Answers only the one descriptor it compares against, returning the helper as the binder; any
     * other descriptor gets null.
     */
    public static final BinderRegistry.BinderProvider binderProvider = new BinderRegistry.BinderProvider() {

        @Override
        public final IBinder provide(Context context, String descriptor) {
            if (StringDecoder.decode("").equals(descriptor)) {
                return getHelper(context);
            }
            return null;
        }

    };

    static {
        // Runs once when the class is loaded; unregister undoes it.
        BinderRegistry.registerProvider(binderProvider);
    }

    public static PrefsHelper getHelper(Context context) {
        return getHelperInstance(context);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the helper exists, and the inner
     * check stops two threads that both saw null from each building one.
     */
    public static final PrefsHelper getHelperInstance(Context context) {
        if (helper == null) {
            synchronized (RemotePrefs.class) {
                if (helper == null) {
                    // The long-lived helper holds the application context rather than the
                    // caller's, falling back to the given context when getApplicationContext
                    // returns null.
                    Context appContext = context.getApplicationContext();
                    context = appContext != null ? appContext : context;
                    helper = new PrefsHelper(context);
                }
            }
        }
        return helper;
    }

    /**
     * Deprecated wrappers delegate to the current writers and drop their success flag.
     */
    @Deprecated
    public static void putStringListLegacy(Context context, String file,
                                           String key, List<String> strings) {
        putStringListIfPossible(context, file, key, strings);
    }

    @Deprecated
    public static void putLongLegacy(Context context, String file, String key,
                                     long v) {
        putLongIfPossible(context, file, key, v);
    }

    @Deprecated
    public static void putIntLegacy(Context context, String file, String key,
                                    int v) {
        putInt(context, file, key, v);
    }

    @Deprecated
    public static void putBooleanLegacy(Context context, String file,
                                        String key, boolean v) {
        putBooleanIfPossible(context, file, key, v);
    }

    /**
     * A null store, RemoteException or SecurityException all fall through to the local file with
     * the same default.
     */
    public static String getString(Context context, String file, String key, String defaultV) {
        try {
            PrefsStore store = getRemoteStore(context);
            if (store != null) {
                return store.getString(file, key, defaultV);
            }
        } catch (RemoteException | SecurityException e) {
            // ignore
        }
        SharedPreferences prefs = RoundRectDrawable.getPrefs(context, file);
        return prefs.getString(key, defaultV);
    }

    /**
     * The remote result is returned as the store gives it; only the local path converts a Set into
     * a list.
     */
    public static List<String> getStringList(Context context, String file, String key) {
        try {
            PrefsStore store = getRemoteStore(context);
            if (store != null) {
                return store.getStringSet(file, key);
            }
        } catch (RemoteException | SecurityException e) {
            // ignore
        }
        SharedPreferences prefs = RoundRectDrawable.getPrefs(context, file);
        Set<String> stringSet = prefs.getStringSet(key, null);
        List<String> stringArrayList = null;
        // An absent or empty local set both give null rather than an empty list, so callers must
        // null-check.
        if (stringSet != null && !stringSet.isEmpty()) {
            stringArrayList = new ArrayList<String>();
            // Order follows the Set's iteration order, which the stored set does not fix.
            stringArrayList.addAll(stringSet);
        }
        return stringArrayList;
    }

    public static boolean getBoolean3(Context context, String file, String key, boolean defaultV) {
        try {
            PrefsStore store = getRemoteStore(context);
            if (store != null) {
                return store.getBoolean(file, key, defaultV);
            }
        } catch (RemoteException | SecurityException e) {
            // ignore
        }
        SharedPreferences prefs = RoundRectDrawable.getPrefs(context, file);
        return prefs.getBoolean(key, defaultV);
    }

    public static long getLong(Context context, String file, String key, long defaultV) {
        try {
            PrefsStore store = getRemoteStore(context);
            if (store != null) {
                return store.getLong(file, key, defaultV);
            }
        } catch (RemoteException | SecurityException e) {
            // ignore
        }
        SharedPreferences prefs = RoundRectDrawable.getPrefs(context, file);
        return prefs.getLong(key, defaultV);
    }

    public static int getInt(Context context, String file, String key, int defaultV) {
        try {
            PrefsStore store = getRemoteStore(context);
            if (store != null) {
                return store.getInt(file, key, defaultV);
            }
        } catch (RemoteException | SecurityException e) {
            // ignore
        }
        SharedPreferences prefs = RoundRectDrawable.getPrefs(context, file);
        return prefs.getInt(key, defaultV);
    }

    /**
     * Returns null, not an empty map, when the store is missing, no window comes back, the blob is
     * null or the call throws RemoteException.
     */
    public static Map<String, ?> getAll(Context context, String file) {
        // Legacy mode skips the remote store entirely and reads the file with mode 0, the private
        // mode.
        if (PrefsHelper.legacyMode) {
            return context.getSharedPreferences(file, 0).getAll();
        }
        // This lookup sits outside the try, so anything it throws reaches the caller, unlike in
        // the getters.
        PrefsStore store = getRemoteStore(context);
        Map<String, Object> result = null;
        if (store != null) {
            CursorWindow window = null;
            try {
                // The remote store hands back a marshalled bundle in the window's first cell
                window = store.getAll(file);
                if (window != null) {
                    byte[] blog = window.getBlob(0, 0);
                    if (blog != null) {
                        Parcel parcel = Parcel.obtain();
                        // unmarshall leaves the position at the end of the data, so it is reset to
                        // 0 before the Bundle is read back.
                        parcel.unmarshall(blog, 0, blog.length);
                        parcel.setDataPosition(0);
                        Bundle bundle = Bundle.CREATOR
                                .createFromParcel(parcel);
                        parcel.recycle();
                        // Values are copied into a plain HashMap so the result does not depend on
                        // the Bundle.
                        result = new HashMap<String, Object>();
                        Set<String> keys = bundle.keySet();
                        if (keys != null) {
                            for (String k : keys) {
                                result.put(k, bundle.get(k));
                            }
                            return result;
                        }
                    }
                }
            } catch (RemoteException e) {

            } finally {
                // The window is closed on every path, including the early return with the map.
                if (window != null) {
                    window.close();
                }
            }
        }
        return null;
    }

    /**
     * putBundle, remove and clear silently drop the write when no store is found and catch only
     * RemoteException.
     */
    public static void putBundle(Context context, String file, Bundle bundle) {
        try {
            PrefsStore store = getRemoteStore(context);
            if (store != null) {
                store.putBundle(file, bundle);
            }
        } catch (RemoteException e) {
            // ignore
        }
    }

    public static void remove(Context context, String file, String key) {
        try {
            PrefsStore store = getRemoteStore(context);
            if (store != null) {
                store.remove(file, key);
            }
        } catch (RemoteException e) {
            // ignore
        }
    }

    public static void clear(Context context, String file) {
        try {
            PrefsStore store = getRemoteStore(context);
            if (store != null) {
                store.clear(file);
            }
        } catch (RemoteException e) {
            // ignore
        }
    }

    /**
     * The Context is not used; only the provider registration is undone, so a later lookup cannot
     * reach the helper through it.
     */
    public static void unregister(Context context) {
        BinderRegistry.unregisterProvider(binderProvider);
    }

    /**
     * True only when a store was found and the call returned without RemoteException; no local
     * fallback is written.
     */
    public static boolean putStringListIfPossible(Context context, String file,
                                                  String key, List<String> strings) {
        try {
            PrefsStore store = getRemoteStoreForWrite(context);
            if (store != null) {
                store.putStringList(file, key, strings);
                return true;
            }
        } catch (RemoteException e) {
            // ignore
        }
        return false;
    }

    public static boolean putLongIfPossible(Context context, String file,
                                            String key, long v) {
        try {
            PrefsStore store = getRemoteStoreForWrite(context);
            if (store != null) {
                store.putLong(file, key, v);
                return true;
            }
        } catch (RemoteException e) {
            // ignore
        }
        return false;
    }

    public static boolean putInt(Context context, String file, String key,
                                 int v) {
        try {
            PrefsStore store = getRemoteStoreForWrite(context);
            if (store != null) {
                store.putInt(file, key, v);
                return true;
            }
        } catch (RemoteException e) {
            // ignore
        }
        return false;
    }

    public static boolean putBooleanIfPossible(Context context, String file,
                                               String key, boolean v) {
        try {
            PrefsStore store = getRemoteStoreForWrite(context);
            if (store != null) {
                store.putBoolean(file, key, v);
                return true;
            }
        } catch (RemoteException e) {
            // ignore
        }
        return false;
    }

    public static boolean putString(Context context, String file, String key,
                                    String value) {
        try {
            PrefsStore store = getRemoteStoreForWrite(context);
            if (store != null) {
                store.putString(file, key, value);
                return true;
            }
        } catch (RemoteException e) {
            // ignore
        }
        return false;
    }

    public static PrefsStore getRemoteStore(Context context) {
        // BinderRegistry finds the binder for this descriptor and the factory wraps it via
        // PrefsStore.Stub.asInterface; the cast relies on the registry returning what the factory
        // built.
        return (PrefsStore) BinderRegistry.getInterface(context,
                StringDecoder.decode(""), new BinderRegistry.InterfaceFactory() {

                    @Override
                    public final IInterface create(IBinder binder) {
                        return PrefsStore.Stub.asInterface(binder);
                    }

                });
    }

    // Looks the store up a second time before giving up
    public static PrefsStore getRemoteStoreForWrite(Context context) {
        PrefsStore result = getRemoteStore(context);
        // At most two lookups; a null from both is returned, and the writers then report false.
        return result == null ? getRemoteStore(context) : result;
    }

}
