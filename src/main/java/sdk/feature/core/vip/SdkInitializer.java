package sdk.feature.core.vip;

import android.app.Application;

import nrttw6azm.mm.at4.sm;
import nrttw6azm.wn6_2;

import sdk.framework.lifecycle.AttributionInfo;
import sdk.framework.lifecycle.ModuleLifecycle;
import sdk.framework.lifecycle.ServiceRegistry;

/**
 * Integrates the VIP module into the SDK lifecycle by registering the bridge
 * and subscribing to VIP status events.
 */
public final class SdkInitializer implements ModuleLifecycle {

    @Override
    public void onAttributionComplete(
            Application application,
            AttributionInfo params,
            boolean allowCollection
    ) {
        ModuleLifecycle.DefaultImpls.onAttributionComplete(this, application, params, allowCollection);
    }

    @Override
    public void onBaseContextAttached(
            Application application,
            boolean allowCollection,
            boolean allowTracking
    ) {
    }

    @Override
    public void onCreate(
            Application application,
            boolean allowCollection,
            boolean allowTracking
    ) {

    }

    @Override
    public void onPrivacyAgreementAgreed(
            Application application,
            boolean allowTracking
    ) {
        VipManager.INSTANCE.registerObservers();
    }

    @Override
    public void onPrivacyAgreementDisagreedWhenApplicationOnCreate(
            Application application,
            boolean allowTracking
    ) {
    }

    @Override
    public sm<ServiceRegistry, wn6_2> provideServiceRegistrant() {
        return SdkInitializer$Registrant.INSTANCE;
    }
}
