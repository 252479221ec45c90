package sdk.feature.core.vip;

import java.util.concurrent.locks.Lock;

import nrttw6azm.mm.at4.sm;
import nrttw6azm.mm.d877mdtae.n4m;
import nrttw6azm.wn6_2;

import sdk.feature.core.service.VipBridge;
import sdk.framework.lifecycle.ServiceRegistry;

/**
 * Registers a {@link VipWebBridge} as the {@link VipBridge} service.
 */
public final class SdkInitializer$Registrant extends n4m implements sm {
   public static final SdkInitializer$Registrant INSTANCE = new SdkInitializer$Registrant();

   public SdkInitializer$Registrant() {
      super(1);
   }

   public final void register(ServiceRegistry manager) {
      VipWebBridge bridge = new VipWebBridge();
      Lock lock = manager.getLock();
      lock.lock();

      try {
         ServiceRegistry.Companion.getServiceMap().put(VipBridge.class, bridge);
         wn6_2 unit = wn6_2.ezdes7;
      } finally {
         lock.unlock();
      }

   }

   @Override
   public Object invoke(Object p1) {
      this.register((ServiceRegistry) p1);
      return wn6_2.ezdes7;
   }
}
