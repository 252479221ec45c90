/*
 * Gives AppInfo implementations default answers read from SdkFacade and leaves getSdkName,
 * getSdkVersion and getLanguage to subclasses; getDeviceId and getRegion both return
 * SdkFacade.getRegion().
 */
package appsdk.analytics.core;

import app.sdk.core.SdkFacade;

import java.util.List;

public abstract class AbstractAppInfo implements AppInfo {
    @Override
    public String getAppKey() {
        return "";
    }

    /**
     * Final, so a subclass cannot change the version code, device id or auto-track flag; these
     * always come from SdkFacade.
     */
    @Override
    public final int getVersionCode() {
        return SdkFacade.getStatus();
    }

    @Override
    public String getAppName() {
        return SdkFacade.getLocale();
    }

    @Override
    public final String getDeviceId() {
        return SdkFacade.getRegion();
    }

    @Override
    public String getChannel() {
        return SdkFacade.getSdkVersion();
    }

    @Override
    public List<String> getTags() {
        return SdkFacade.getTagList();
    }

    @Override
    public final boolean isAutoTrack() {
        return SdkFacade.isAutoTrack();
    }

    @Override
    public String getRegion() {
        return SdkFacade.getRegion();
    }
}
