package trade.chatgpt.matrix.app;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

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

    public static App instance;

    public static long startTime;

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
        registerServices(ServiceRegistry.INSTANCE);
        for (AppLifecycle module : modules) {
            module.provideServiceRegistrant().invoke(ServiceRegistry.INSTANCE);
        }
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
            module.onCreate(this, true, !agreed);
        }
        if (agreed) {
            dispatchPrivacyAgreed();
        } else {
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
    }

    public final void registerServices(ServiceRegistry registry) {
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
