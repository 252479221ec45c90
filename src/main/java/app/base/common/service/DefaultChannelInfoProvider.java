/*
 * Supplies channel, app and device values for ChannelInfoProvider from three kinds of source.
 * Settings read through Bridge.Settings each come with a fixed local default, platform APIs such
 * as Build, Locale, TimeZone, PackageManager and Settings.Secure supply device facts, and IP, MAC,
 * serial and OAID are constant empty strings. Several methods only forward to others, and the page
 * addresses are getHost plus a fixed path, so the host setting decides every URL returned. No
 * method caches; each call reads its source again.
 */
package app.base.common.service;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.TimeZone;

import sdk.config.api.Bridge;

/**
 * 渠道与设备信息，服务器地址取自配置项
 */
public final class DefaultChannelInfoProvider implements ChannelInfoProvider {

    /** 配置项名：服务器地址、渠道名与渠道号、应用 key、包的版本类型、崩溃上报与微信的应用 id */
    public static final String HOST_SETTING = "app.server.url";
    public static final String CHANNEL_NAME_SETTING = "app.channel.name";
    public static final String CHANNEL_CODE_SETTING = "app.channel.code";
    public static final String APP_KEY_SETTING = "app.key";
    public static final String FLAVOR_SETTING = "app.flavor";
    public static final String REPORT_APP_ID_SETTING = "app.report.app.id";
    public static final String WECHAT_APP_ID_SETTING = "app.wechat.app.id";

    /**
     * Shared instance; the class keeps no fields, so one object can serve every caller.
     */
    public static final DefaultChannelInfoProvider INSTANCE = new DefaultChannelInfoProvider();

    /**
     * Queries PackageManager on every call; an unknown package yields an empty PackageInfo, so
     * getAppVersion gives "" and getBuildNumber 0 instead of throwing.
     */
    public final PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    @Override
    public String getChannelName(Context context) {
        // "local" is passed as the default value here; the other setting readers likewise pass
        // fixed local defaults.
        return Bridge.Settings.getString(CHANNEL_NAME_SETTING, "local");
    }

    @Override
    public String getChannelCode(Context context) {
        return Bridge.Settings.getString(CHANNEL_CODE_SETTING, "local");
    }

    @Override
    public String getAppKey(Context context) {
        return Bridge.Settings.getString(APP_KEY_SETTING, "local-app-key");
    }

    @Override
    public String getFlavor(Context context) {
        return Bridge.Settings.getString(FLAVOR_SETTING, "local");
    }

    @Override
    public int getUid(Context context) {
        // The Linux uid this app process runs under, not a user account id.
        return Process.myUid();
    }

    @Override
    public String getPackageName(Context context) {
        // Returns the host joined with the user-agreement path, not a package name, and getChatUrl
        // returns the same; the host is joined without a separator, so it needs a trailing slash.
        return getHost(context) + "page/user-agreement";
    }

    @Override
    public String getProcessName(Context context) {
        // API 28 added the static Application.getProcessName; earlier versions fall back to the
        // package name, the main process's default name.
        return Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : context.getPackageName();
    }

    @Override
    public String getIpAddress(Context context) {
        // IP, MAC, serial and OAID are all returned as constant empty strings.
        return "";
    }

    @Override
    public String getMacAddress(Context context) {
        return "";
    }

    @Override
    public String getAndroidId(Context context) {
        // ANDROID_ID can be null, which becomes "", and getDeviceId returns this same value.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    @Override
    public String getSerialNumber(Context context) {
        return "";
    }

    @Override
    public String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    @Override
    public int getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    @Override
    public String getBrand(Context context) {
        return Build.BRAND;
    }

    @Override
    public String getManufacturer(Context context) {
        // Returns the host joined with the vip-agreement path rather than any manufacturer.
        return getHost(context) + "page/vip-agreement";
    }

    @Override
    public String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A device without a TelephonyManager, or one that reports no operator name, gives "".
        String name = manager != null ? manager.getNetworkOperatorName() : null;
        return name != null ? name : "";
    }

    @Override
    public String getTimezone(Context context) {
        return TimeZone.getDefault().getID();
    }

    @Override
    public String getLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getAppName(Context context) {
        // loadLabel returns a CharSequence; String.valueOf turns it into a String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    @Override
    public boolean isDebugMode(Context context) {
        // Tests the FLAG_DEBUGGABLE bit, which follows android:debuggable in the manifest.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public String getRegion(Context context) {
        return Locale.getDefault().getCountry();
    }

    @Override
    public String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getSdkVersion(Context context) {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    @Override
    public String getRomVersion(Context context) {
        return Build.DISPLAY;
    }

    @Override
    public String getOaid(Context context) {
        return "";
    }

    @Override
    public String getAppVersion(Context context) {
        String name = packageInfo(context).versionName;
        return name != null ? name : "";
    }

    @Override
    public int getBuildNumber(Context context) {
        return packageInfo(context).versionCode;
    }

    @Override
    public String getHost(Context context) {
        // HOST_SETTING with "" as the default; the three page addresses, getChannelValue and
        // getChannelInfo all derive from it.
        return Bridge.Settings.getString(HOST_SETTING, "");
    }

    @Override
    public String getChannelValue(Context context) {
        return getHost(context);
    }

    @Override
    public String getChannelInfo(Context context) {
        return getHost(context);
    }

    @Override
    public String getChannelId(Context context) {
        return getChannelCode(context);
    }

    @Override
    public String getRegistrationKey(Context context) {
        return getAppKey(context);
    }

    @Override
    public String getReportAppId(Context context) {
        return Bridge.Settings.getString(REPORT_APP_ID_SETTING, "local-report-app");
    }

    @Override
    public String getWeChatAppId(Context context) {
        return Bridge.Settings.getString(WECHAT_APP_ID_SETTING, "local-wechat-app");
    }

    @Override
    public String getAgreementUrl(Context context) {
        // getPackageUrl returns this same privacy-policy address.
        return getHost(context) + "page/privacy-policy";
    }

    @Override
    public boolean hasFeature(Context context) {
        // Always false, whatever the context.
        return false;
    }

    @Override
    public String getChatUrl(Context context) {
        return getPackageName(context);
    }

    @Override
    public String getPackageUrl(Context context) {
        return getAgreementUrl(context);
    }
}
