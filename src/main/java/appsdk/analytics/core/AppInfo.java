/*
 * Describes the app and SDK values that DeviceIdentity reads to choose its identifiers, including
 * the isAutoTrack switch.
 */
package appsdk.analytics.core;

import java.util.List;

public interface AppInfo {
    String getAppKey();

    int getVersionCode();

    String getAppName();

    String getDeviceId();

    String getSdkName();

    String getChannel();

    String getSdkVersion();

    List<String> getTags();

    boolean isAutoTrack();

    String getRegion();

    String getLanguage();
}
