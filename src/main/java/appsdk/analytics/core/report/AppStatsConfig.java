/*
 * Answers the monitoring engine's questions about the app: package name, version, language, app
 * id, device key, report host, user id and token. Each getter reads SdkFacade, the package
 * manager, Locale or ChannelInfoProvider at call time, so values follow the current state instead
 * of a saved copy.
 */
package appsdk.analytics.core.report;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.base.common.service.ChannelInfoProvider;
import app.sdk.core.SdkFacade;
import apm.core.engine.MonitorConfig;
import appsdk.analytics.core.AbstractAppInfo;

/**
 * The app's analytics configuration: events go to the app's own server.
 * The Application passes this class to {@link StatsReporter#initialize}.
 */
public class AppStatsConfig extends AbstractAppInfo implements MonitorConfig {

    public static Context context() {
        return SdkFacade.getContext();
    }

    public static PackageInfo packageInfo() {
        try {
            // Any failure yields an empty PackageInfo whose versionName is null, so getVersionName
            // and getSdkVersion return null rather than throwing.
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (Exception e) {
            return new PackageInfo();
        }
    }

    /**
     * The package name doubles as the SDK name.
     */
    @Override
    public String getSdkName() {
        return context().getPackageName();
    }

    @Override
    public String getSdkVersion() {
        return getVersionName();
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getVersionName() {
        return packageInfo().versionName;
    }

    @Override
    public String getAppId() {
        return SdkFacade.getAppId2();
    }

    @Override
    public String getDeviceKey() {
        return SdkFacade.getDeviceId();
    }

    @Override
    public List<String> getHosts() {
        // Exactly one host, the channel's, is reported.
        return Collections.singletonList(ChannelInfoProvider.holder.get().getHost(context()));
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public String getUserId() {
        return SdkFacade.getUserId();
    }

    @Override
    public String getToken() {
        return SdkFacade.getToken();
    }
}
