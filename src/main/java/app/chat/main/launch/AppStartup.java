/*
 * Hooks the application lifecycle to start the app's SDKs in stages. On base-context attach, it
 * initialises the SDK facade with channel, version and build data, and sets up ANR monitoring. In
 * onCreate, it sets up the loader, the bridge, and the data and tracking endpoints, then checks
 * the environment. Crash reporting, the ANR monitor start and the privacy SDK wait for an accepted
 * privacy agreement. The app, tracking and auth initialisers run only after an unnatural
 * attribution with a successful conversion request.
 */
package app.chat.main.launch;

import android.app.Application;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.corelab.fornax.Fornax;

import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;

import wn6.ammrae.PrivacySdk;

import framework.core.app.impl.StringDecoder;
import app.client.core.startup.verify.AuthInitializer;
import app.chat.main.launch.loader.AppLoader;
import app.client.core.startup.config.AppInitializer;
import app.chat.main.launch.tracking.TrackingInitializer;
import app.base.common.service.ChannelInfoProvider;
import app.framework.core.AppLifecycle;
import app.framework.core.AttributionResult;
import app.framework.core.ServiceRegistry;

import sdk.tag.collector.SdkBridge;
import watchdog.crash.core.AnrMonitor;
import sdk.data.core.DataApi;
import sdk.data.core.DataUrlConfig;
import sdk.guard.check.EventLogger;
import sdk.guard.check.InitProbe;
import sdk.guard.check.ProcessKiller;
import app.sdk.core.SdkFacade;
import sdk.log.core.LogApi;
import sdk.config.api.Bridge;

public final class AppStartup implements AppLifecycle {

    @Override
    public void onCreate(Application application, boolean isMainProcess, boolean atFirstLaunch) {
        AppLoader.init(application);
        LogApi.setDebug(false);
        SdkBridge.init(new DeviceInfoProvider(application));
        // DataUrlProvider is passed as a class, not an instance, and its URLs are built from the
        // channel host.
        DataApi.init(application, DataUrlProvider.class);
        Bridge.INSTANCE.setAppId(StringDecoder.decode(""));
        Bridge.INSTANCE.setUrlProvider(new UserInfoProvider(application));
        LogApi.setDebug(false);
        // 验证
        verifyEnvironment(application);
    }
    @Override
    public void onPrivacyAgreementAgreed(Application application, boolean isPrivacyAgreementChangeAccepted){
        // Only an accepted agreement change does anything here; when the flag is false, none of
        // these SDKs is started.
        if (isPrivacyAgreementChangeAccepted) {
            // The bridge state is cleared before the privacy SDK and crash reporting start.
            SdkBridge.clearState();
            PrivacyCallback privacyConfig = new PrivacyCallback(application);
            // The privacy SDK starts only when Fornax reports that it is not enabled.
            if(!Fornax.isEnabled())
                PrivacySdk.init(application, privacyConfig);
            initReporting(application);
            // This is set last, after crash reporting and the ANR monitor have started.
            Bridge.INSTANCE.setReportInterval(10000L);
        }
    }
    @Override
    public void onPrivacyAgreementDisagreedWhenApplicationOnCreate(Application application, boolean isApplicationOnCreate){

    }
    @Override
    public void onBaseContextAttached(Application application, boolean isMainProcess, boolean isFirstLaunch){
        int buildNumber = ChannelInfoProvider.Companion.getInstance().getBuildNumber(application);
        ChannelInfoProvider provider = ChannelInfoProvider.Companion.getInstance();
        // The version argument is the app version joined directly to the carrier, so "2.1" and
        // "cm" give "2.1cm".
        SdkFacade.initialize(application, buildNumber, provider.getAppVersion(application) + "" + provider.getCarrier(application),
                false, ChannelInfoProvider.Companion.getInstance().getChannelName(application), ChannelInfoProvider.Companion.getInstance().getUid(application),ChannelInfoProvider.Companion.getInstance().getScreenDensity(application));
        // ANR monitoring gets a ChannelProvider, whose upload URL comes from the channel host; the
        // monitor itself is started later, in initReporting.
        AnrMonitor.init(application, new ChannelProvider(application));
    }
    @Override
    public void onAttributionComplete(Application application, AttributionResult attribution, boolean isConversionDataRequestSucc){
        // The interface's default handling runs first, and the extra initialisers follow only when
        // the condition below holds.
        AppLifecycle.super.onAttributionComplete(application,attribution,isConversionDataRequestSucc);
        //归因成功再初始化其他配置
        if(attribution == AttributionResult.UNNATURAL && isConversionDataRequestSucc) {
            AppInitializer.instance.init(application);
            TrackingInitializer.instance.init(application);
            AuthInitializer.instance.init(application);
        }
    }
    @Override
    public Function1<ServiceRegistry, Unit> provideServiceRegistrant(){
        // Keeps the interface's default registrant unchanged.
        return AppLifecycle.super.provideServiceRegistrant();
    }
    /**
     * Probes the environment and then loads a class by a decoded name. Any Throwable from either
     * step logs an event and hands the error message to ProcessKiller.enforceOnce.
     */
    public final void verifyEnvironment(Context context) {
        try {
            InitProbe.INSTANCE.probe(context);
            Class.forName(StringDecoder.decode(new byte[]{}));
        } catch (Throwable e) {
            EventLogger.logEvent("", "", "", "", "", "");
            ProcessKiller.enforceOnce(context, e.getMessage());
        }
    }

    public final void initReporting(Application application) {
        // The strategy takes the device id, version and package name from SdkFacade before crash
        // reporting is initialised with it.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        strategy.setDeviceID(Intrinsics.stringPlus(StringDecoder.decode(""), SdkFacade.getDeviceId()));
        strategy.setAppVersion(SdkFacade.getSdkVersion());
        strategy.setAppPackageName(SdkFacade.getAppId2());
        CrashReport.putUserData(application, StringDecoder.decode(""),
                SdkFacade.getUserId());
        // The report app id comes from the channel provider, and the false argument turns off the
        // crash reporter's debug mode.
        CrashReport.initCrashReport(application, ChannelInfoProvider.Companion.getInstance().getReportAppId(application), false,
                strategy);
        AnrMonitor.start();
    }

    /**
     * The report, config and event URLs are each a decoded prefix, the host for the current
     * application and a decoded suffix, rebuilt on every call so they follow the current host.
     */
    public static final class DataUrlProvider extends DataUrlConfig {
        @Override
        public String getReportUrl(){
            return StringDecoder.decode("")+ ChannelInfoProvider.Companion.getInstance().getHost(Utils.getApp())+StringDecoder.decode("")  ;
        }
        @Override
        public String getConfigUrl(){
            return StringDecoder.decode("") + ChannelInfoProvider.Companion.getInstance().getHost(Utils.getApp())+StringDecoder.decode("")  ;
        }
        @Override
        public String getEventUrl(){
            return StringDecoder.decode("") + ChannelInfoProvider.Companion.getInstance().getHost(Utils.getApp())+StringDecoder.decode("")  ;
        }
    }
}
