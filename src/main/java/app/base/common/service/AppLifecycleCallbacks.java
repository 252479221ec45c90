/*
 * Lifecycle hook implementation that adds no behaviour of its own: attribution completion and
 * service-registrant provision fall through to the AppLifecycle defaults, while base-context
 * attach, onCreate and both privacy-agreement callbacks are empty.
 */
package app.base.common.service;

import android.app.Application;

import app.framework.core.AppLifecycle;
import app.framework.core.AttributionResult;
import app.framework.core.ServiceRegistry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppLifecycleCallbacks implements AppLifecycle {

    @Override
    public void onAttributionComplete(Application application, AttributionResult attributionResult, boolean isInMainProcess) {
        AppLifecycle.super.onAttributionComplete(application, attributionResult, isInMainProcess);
    }

    @Override
    public void onBaseContextAttached(Application application, boolean inPrivacyState, boolean isInMainProcess) {
    }

    @Override
    public void onCreate(Application application, boolean isInMainProcess, boolean isPrivacyState) {
    }

    @Override
    public void onPrivacyAgreementAgreed(Application application, boolean isInMainProcess) {
    }

    @Override
    public void onPrivacyAgreementDisagreedWhenApplicationOnCreate(Application application, boolean isInMainProcess) {
    }

    /**
     * Returns the interface's default registrant function unchanged, so this class registers no
     * services of its own.
     */
    @Override
    public Function1<ServiceRegistry, Unit> provideServiceRegistrant() {
        return AppLifecycle.super.provideServiceRegistrant();
    }

}
