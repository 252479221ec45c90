package apm.core.engine;

import java.util.List;

import appsdk.analytics.core.AppInfo;

/**
 * What the analytics engine reads of the app.
 */
public interface AppInfoProvider extends AppInfo {
    String getVersionName();

    String getAppId();

    String getDeviceKey();

    /** The addresses that events are uploaded to. */
    List<String> getHosts();

    boolean isDebugEnabled();

    String getUserId();

    String getToken();
}
