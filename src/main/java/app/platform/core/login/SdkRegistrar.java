/*
 * Function the host calls with its ServiceRegistry. It puts a new LoginApiImpl into the registry's
 * services under the SdkApi class key, holding the registry's lock so that the write does not
 * overlap other registrants.
 */
package app.platform.core.login;

import java.util.concurrent.locks.Lock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.base.common.service.SdkApi;
import app.framework.core.ServiceRegistry;

/**
 * Registers SDK-provided services into the host registry.
 */
public final class SdkRegistrar extends Lambda implements Function1 {

    public static final SdkRegistrar instance = new SdkRegistrar();

    public SdkRegistrar() {
        super(1);
    }

    public final void register(ServiceRegistry registry) {
        LoginApiImpl impl = new LoginApiImpl();
        Lock lock = registry.getLock();
        lock.lock();
        try {
            registry.getServices().put(SdkApi.class, impl);
        } finally {
            // The finally block releases the lock even when put throws.
            lock.unlock();
        }
    }

    @Override
    public Object invoke(Object p1) {
        register((ServiceRegistry) p1);
        return Unit.INSTANCE;
    }
}
