/*
 * Host lifecycle hooks that connect SdkApi to the app. provideServiceRegistrant hands SdkRegistrar
 * to the host, which puts a LoginApiImpl into the service registry. After attribution, the VIP
 * cache is cleared at once if SdkApi is ready; otherwise consent is requested on a background
 * task. Privacy agreement is forwarded to SdkApi. The base-context, create and privacy-refusal
 * hooks do nothing.
 */
package app.platform.core.login;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tasks.TaskRunner;

import app.sdk.core.SdkFacade;

import app.base.common.service.SdkApi;
import app.base.common.service.VipService;
import app.framework.core.AppLifecycle;
import app.framework.core.AttributionResult;
import app.framework.core.ServiceRegistry;

/**
 * Application lifecycle delegate — hooks into the host SDK lifecycle.
 */
public final class SdkEntry implements AppLifecycle {

    @Override
    public void onBaseContextAttached(Application application,
                                      boolean isMainProcess,
                                      boolean isCoreProcess) {
    }

    @Override
    public void onCreate(Application application,
                         boolean isMainProcess,
                         boolean isCoreProcess) {
    }

    @Override
    public void onAttributionComplete(Application application,
                                      AttributionResult info,
                                      boolean firstLaunch) {
        // The interface's default handling runs first, and the SDK-specific step follows.
        AppLifecycle.super.onAttributionComplete(application, info, firstLaunch);
        SdkApi api = SdkApi.Companion.getInstance();
        if (api.isReady()) {
            VipService.Companion.getInstance().clearCache();
        } else {
            // When SdkApi is not ready, consent is requested off the calling thread. The cache is
            // then cleared only if requestConsent invokes ClearCacheAction.
            TaskRunner.execute(SdkEntry::registerSdk);
        }
    }

    public static final Unit registerSdk() {
        SdkApi.Companion.getInstance().requestConsent(
                SdkFacade.getContext(),
                ClearCacheAction.instance,
                NoopTask.instance);
        return Unit.INSTANCE;
    }

    @Override
    public void onPrivacyAgreementAgreed(Application application, boolean isMainProcess) {
        SdkApi.Companion.getInstance().agreePrivacy();
    }

    @Override
    public void onPrivacyAgreementDisagreedWhenApplicationOnCreate(Application application,
                                                                   boolean isMainProcess) {
    }

    @Override
    public Function1<ServiceRegistry, Unit> provideServiceRegistrant() {
        // Each call returns the same shared registrant.
        return SdkRegistrar.instance;
    }
}
