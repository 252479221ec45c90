/*
 * Wraps the VipService installation step as a one-argument function: invoke casts its argument to
 * a ServiceRegistry, and register maps VipService.class to a newly built VipWebBridge.
 */
package sdk.feature.core.vip;

import java.util.concurrent.locks.Lock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.base.common.service.VipService;
import app.framework.core.ServiceRegistry;

/**
 * Registers a {@link VipWebBridge} as the {@link VipService} service.
 */
public final class SdkInitializer$Registrant extends Lambda implements Function1 {
   public static final SdkInitializer$Registrant INSTANCE = new SdkInitializer$Registrant();

   public SdkInitializer$Registrant() {
      super(1);
   }

   /**
    * Each call builds a new bridge and replaces whatever was mapped to VipService.class. The put
    * runs under the registry's own lock, and the finally releases that lock even if put throws.
    */
   public final void register(ServiceRegistry manager) {
      VipWebBridge bridge = new VipWebBridge();
      Lock lock = manager.getLock();
      lock.lock();

      try {
         manager.getServices().put(VipService.class, bridge);
      } finally {
         lock.unlock();
      }

   }

   @Override
   public Object invoke(Object p1) {
      // A non-ServiceRegistry argument fails here with ClassCastException before any lock is
      // taken.
      this.register((ServiceRegistry) p1);
      return Unit.INSTANCE;
   }
}
