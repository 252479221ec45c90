/*
 * Hooks the account feature into the app lifecycle. On create it configures ShopConfig with the
 * app name and SDK version read through ChannelInfoProvider. On privacy agreement it has
 * SessionManager start watching its dispatcher. Its service registrant puts a ServiceBridge into
 * the registry as the Initializer; through that bridge, init launches the painting screen and
 * setEventListener swaps the listener that SessionManager notifies.
 */
package app.feature.account;

import android.app.Application;

import java.util.concurrent.locks.Lock;

import app.sdk.core.SdkFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import meltazo.ezdes7.ezdes7.ezdes7.ShopConfig;

import app.base.common.service.ChannelInfoProvider;
import app.base.common.service.Initializer;
import app.framework.core.AppLifecycle;
import app.framework.core.AttributionResult;
import app.framework.core.ServiceRegistry;

public final class SdkLifecycleHandler implements AppLifecycle {
    @Override
    public void onAttributionComplete(Application application, AttributionResult info, boolean isFirstInit) {
        // Only passes the call to the interface's default method and adds nothing of its own on
        // attribution.
        AppLifecycle.super.onAttributionComplete(application, info, isFirstInit);
    }

    @Override
    public void onBaseContextAttached(Application application, boolean flag, boolean isFirstInit) {
    }

    @Override
    public void onCreate(Application application, boolean flag, boolean isFirstInit) {
        ShopConfig.INSTANCE.configure(
                ChannelInfoProvider.Companion.getInstance().getAppName(SdkFacade.getContext()),
                ChannelInfoProvider.Companion.getInstance().getSdkVersion(SdkFacade.getContext())
        );
    }

    @Override
    public void onPrivacyAgreementAgreed(Application application, boolean flag) {
        SessionManager.INSTANCE.dispatchPrivacyAgreed();
    }

    @Override
    public void onPrivacyAgreementDisagreedWhenApplicationOnCreate(Application application, boolean flag) {
    }

    @Override
    public Function1<ServiceRegistry, Unit> provideServiceRegistrant() {
        return registry -> {
            ServiceBridge serviceInstance = new ServiceBridge();

            Lock lock = registry.getLock();
            // The lock is taken before the shared services map is touched and released in finally,
            // so a failure inside put cannot leave the registry locked for other registrants.
            lock.lock();
            try {
                registry.getServices().put(
                        Initializer.class,
                        serviceInstance
                );

            } finally {
                lock.unlock();
            }

            return Unit.INSTANCE;
        };
    }
}
