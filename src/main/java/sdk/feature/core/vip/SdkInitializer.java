/*
 * Hooks the VIP module into the app lifecycle. The registrant supplied here installs the web
 * bridge as the VipService, and privacy consent attaches the observers that forward VIP status and
 * expiry changes to listeners. The remaining callbacks do nothing or fall back to the interface
 * default.
 */
package sdk.feature.core.vip;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.framework.core.AppLifecycle;
import app.framework.core.AttributionResult;
import app.framework.core.ServiceRegistry;

/**
 * Integrates the VIP module into the SDK lifecycle by registering the bridge
 * and subscribing to VIP status events.
 */
public final class SdkInitializer implements AppLifecycle {

    @Override
    public void onAttributionComplete(
            Application application,
            AttributionResult params,
            boolean allowCollection
    ) {
        AppLifecycle.super.onAttributionComplete(application, params, allowCollection);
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
        // Until this runs, the observers that relay VipManager's status and expiry changes are not
        // attached. Each call attaches another pair, so repeated consent callbacks would deliver
        // every change once per pair.
        VipManager.INSTANCE.registerObservers();
    }

    @Override
    public void onPrivacyAgreementDisagreedWhenApplicationOnCreate(
            Application application,
            boolean allowTracking
    ) {
    }

    @Override
    public Function1<ServiceRegistry, Unit> provideServiceRegistrant() {
        // Returns the shared stateless registrant rather than a new one per call.
        return SdkInitializer$Registrant.INSTANCE;
    }
}
