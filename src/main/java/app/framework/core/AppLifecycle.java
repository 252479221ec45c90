/*
 * Hooks a module into the Application's lifecycle with four required callbacks (attach, create,
 * and each privacy agreement outcome) and two defaults, so a module overrides only what it needs.
 */
package app.framework.core;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 随 Application 生命周期调用的模块。
 */
public interface AppLifecycle {

    void onBaseContextAttached(Application application, boolean isMainProcess, boolean isFirstLaunch);

    void onCreate(Application application, boolean isMainProcess, boolean isFirstLaunch);

    void onPrivacyAgreementAgreed(Application application, boolean isMainProcess);

    void onPrivacyAgreementDisagreedWhenApplicationOnCreate(Application application, boolean isMainProcess);

    default void onAttributionComplete(Application application, AttributionResult attribution, boolean success) {
    }

    /**
     * 向注册表登记本模块提供的服务
     */
    default Function1<ServiceRegistry, Unit> provideServiceRegistrant() {
        // The default returns Unit.INSTANCE, as a Kotlin Unit function must, and leaves the
        // registry untouched.
        return registry -> Unit.INSTANCE;
    }
}
