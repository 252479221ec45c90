package app.storage.binder;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands out the binders that the registered providers serve, each by its interface descriptor.
 */
public final class BinderRegistry {

    public interface BinderProvider {
        IBinder provide(Context context, String descriptor);
    }

    public interface InterfaceFactory {
        IInterface create(IBinder binder);
    }

    public static final List<BinderProvider> providers = new CopyOnWriteArrayList<>();

    public static void registerProvider(BinderProvider provider) {
        if (!providers.contains(provider)) {
            providers.add(provider);
        }
    }

    public static void unregisterProvider(BinderProvider provider) {
        providers.remove(provider);
    }

    /** The interface over the first binder served for the descriptor, or null when none is. */
    public static IInterface getInterface(Context context, String descriptor, InterfaceFactory factory) {
        for (BinderProvider provider : providers) {
            IBinder binder = provider.provide(context, descriptor);
            if (binder != null && binder.isBinderAlive()) {
                return factory.create(binder);
            }
        }
        return null;
    }
}
