/*
 * Application subclass that drives a fixed list of lifecycle modules through start-up.
 * attachBaseContext records the start time, initialises the SDK facade, registers default
 * services, lets each module register its own, and then reports the attached context. onCreate
 * initialises utilities and stats, then tells the modules whether privacy consent is already
 * stored. With consent, dispatchPrivacyAgreed notifies the modules and asks the install referrer
 * service for the install source, whose result also goes to every module.
 */
package trade.chatgpt.matrix.app;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import com.blankj.utilcode.util.Utils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.Lock;

import app.base.base.main.DefaultLoginHandler;
import app.base.common.service.AppLifecycleCallbacks;
import app.chat.main.launch.AppStartup;
import app.base.common.service.ChannelInfoProvider;
import app.base.common.service.ConfigStore;
import app.base.common.service.DefaultChannelInfoProvider;
import app.base.common.service.DefaultConfigStore;
import app.base.common.service.DefaultInstallInfoProvider;
import app.base.common.service.InstallInfoProvider;
import app.base.common.service.LoginHandler;
import app.core.common.feature.consent.ConsentStore;
import app.framework.core.AppLifecycle;
import app.framework.core.AttributionResult;
import app.framework.core.ServiceRegistry;
import app.feature.account.SdkLifecycleHandler;
import app.platform.core.login.SdkEntry;
import sdk.feature.core.vip.SdkInitializer;
import app.sdk.core.SdkFacade;
import appsdk.analytics.core.report.AppStatsConfig;
import appsdk.analytics.core.report.StatsReporter;

/**
 * 应用入口：记录启动时间，登记服务，按生命周期调用各模块。
 */
public class App extends Application {

    /**
     * Assigned in attachBaseContext, so it is null until the base context is attached.
     */
    public static App instance;

    /**
     * Milliseconds of SystemClock.elapsedRealtime, taken when the base context is attached; this
     * clock keeps counting during deep sleep.
     */
    public static long startTime;

    /**
     * Every dispatch loop walks this list in order, so the list order decides which module hears
     * each event first; Arrays.asList gives a fixed-size list.
     */
    public final List<AppLifecycle> modules = Arrays.asList(
            new AppStartup(),
            new AppLifecycleCallbacks(),
            new SdkLifecycleHandler(),
            new SdkEntry(),
            new SdkInitializer());

    public static long getStartTime() {
        return startTime;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        startTime = SystemClock.elapsedRealtime();
        instance = this;
        SdkFacade.init(this);
        // The app's default services are registered first; each module's registrant then runs
        // against the same registry, in list order.
        registerServices(ServiceRegistry.INSTANCE);
        for (AppLifecycle module : modules) {
            module.provideServiceRegistrant().invoke(ServiceRegistry.INSTANCE);
        }
        // A missing stored consent is passed to the modules as the first-launch flag; onCreate
        // reads the consent again instead of reusing this value.
        boolean firstLaunch = !ConsentStore.factory.create().hasConsent(this);
        for (AppLifecycle module : modules) {
            module.onBaseContextAttached(this, true, firstLaunch);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        StatsReporter.initialize(this, AppStatsConfig.class);
        boolean agreed = ConsentStore.factory.create().hasConsent(this);
        for (AppLifecycle module : modules) {
            // Modules receive the negated consent: true when no consent is stored.
            module.onCreate(this, true, !agreed);
        }
        if (agreed) {
            dispatchPrivacyAgreed();
        } else {
            // Without consent the modules get the disagreed callback instead, and no attribution
            // request is made here.
            for (AppLifecycle module : modules) {
                module.onPrivacyAgreementDisagreedWhenApplicationOnCreate(this, true);
            }
        }
    }

    /**
     * 用户同意隐私协议后通知各模块
     */
    public final void dispatchPrivacyAgreed() {
        for (AppLifecycle module : modules) {
            module.onPrivacyAgreementAgreed(this, true);
        }
        // Attribution is requested only after every module has handled the agreement.
        requestAttribution();
    }

    /**
     * 向应用商店查询安装来源：无来源为自然量，查询结果交给各模块
     */
    public final void requestAttribution() {
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(this).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Any setup code other than OK leaves known false and referrer null.
                boolean known = responseCode == InstallReferrerClient.InstallReferrerResponse.OK;
                String referrer = null;
                if (known) {
                    try {
                        referrer = client.getInstallReferrer().getInstallReferrer();
                    } catch (RemoteException e) {
                        // A failed read marks the result unknown; referrer stays null, so the
                        // attribution below becomes NATURAL.
                        known = false;
                    }
                    client.endConnection();
                }
                // Null or empty gives NATURAL, anything else UNNATURAL. For example, a failed
                // setup gives NATURAL with known false, while a non-empty referrer read after OK
                // gives UNNATURAL with known true.
                AttributionResult attribution = TextUtils.isEmpty(referrer) ? AttributionResult.NATURAL : AttributionResult.UNNATURAL;
                for (AppLifecycle module : modules) {
                    module.onAttributionComplete(App.this, attribution, known);
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    public final void registerServices(ServiceRegistry registry) {
        // The registry's own lock is held across all four puts and released in finally, so a
        // throwing put does not leave it locked.
        Lock lock = registry.getLock();
        lock.lock();
        try {
            registry.getServices().put(ChannelInfoProvider.class, DefaultChannelInfoProvider.INSTANCE);
            registry.getServices().put(ConfigStore.class, DefaultConfigStore.INSTANCE);
            registry.getServices().put(InstallInfoProvider.class, DefaultInstallInfoProvider.INSTANCE);
            registry.getServices().put(LoginHandler.class, DefaultLoginHandler.INSTANCE);
        } finally {
            lock.unlock();
        }
    }
}
