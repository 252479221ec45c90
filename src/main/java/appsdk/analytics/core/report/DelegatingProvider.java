/*
 * Wraps an AppInfoProvider created by reflection from a class name and forwards most calls to it
 * unchanged. The app key and version code are read once at construction and cached. Later calls
 * fetch them again only while the cached key is empty or the version code is not positive, and the
 * version code then comes from the installed package via the SDK context instead of the delegate.
 * The app id, device key and token come from DeviceIdentity, which is given the delegate.
 */
package appsdk.analytics.core.report;

import android.text.TextUtils;
import android.util.Log;

import apm.common.base.util.AppInfoUtils;

import framework.core.app.impl.StringDecoder;

import java.util.List;

public class DelegatingProvider implements apm.core.engine.AppInfoProvider
{
    public final apm.core.engine.AppInfoProvider delegate;
    public String cachedId;
    public int cachedLevel;

    /**
     * The named class needs a no-argument constructor that reflection can call, or the reflection
     * exceptions propagate; a class that is not an AppInfoProvider fails with ClassCastException.
     */
    public DelegatingProvider(String className)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        this.delegate = ((apm.core.engine.AppInfoProvider)Class.forName(className).newInstance());
        this.cachedId = this.delegate.getAppKey();
        this.cachedLevel = this.delegate.getVersionCode();
    }

    @Override
    public String getAppName()
    {
        return this.delegate.getAppName();
    }

    @Override
    public int getVersionCode()
    {
        // Any value of 0 or less, as from a delegate without a version, triggers the package
        // lookup; if that also gives 0 or less, the lookup repeats on the next call.
        if (this.cachedLevel <= 0) {
            this.cachedLevel = AppInfoUtils.getVersionCode(app.sdk.core.SdkFacade.getContext());
        }
        return this.cachedLevel;
    }

    @Override
    public String getVersionName()
    {
        return this.delegate.getVersionName();
    }

    @Override
    public String getAppKey()
    {
        // An empty or null key is requested from the delegate again on every call; if it is still
        // empty, an error is logged and the empty value is returned anyway.
        if (TextUtils.isEmpty(this.cachedId)) {
            this.cachedId = this.delegate.getAppKey();
        }
        if (TextUtils.isEmpty(this.cachedId)) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        return this.cachedId;
    }

    @Override
    public String getAppId()
    {
        // The delegate is passed in so DeviceIdentity can draw on it; the cached fields here are
        // not used.
        return DeviceIdentity.getAppId(this.delegate);
    }

    @Override
    public String getChannel()
    {
        return this.delegate.getChannel();
    }

    @Override
    public String getDeviceKey()
    {
        return DeviceIdentity.getDeviceKey(this.delegate);
    }

    @Override
    public String toString()
    {
        return "";
    }

    @Override
    public List<String> getHosts()
    {
        return this.delegate.getHosts();
    }

    @Override
    public boolean isDebugEnabled()
    {
        return this.delegate.isDebugEnabled();
    }

    @Override
    public String getUserId()
    {
        return this.delegate.getUserId();
    }

    @Override
    public String getToken()
    {
        return DeviceIdentity.getToken(this.delegate);
    }

    @Override
    public String getDeviceId()
    {
        return this.delegate.getDeviceId();
    }

    @Override
    public String getSdkName()
    {
        return this.delegate.getSdkName();
    }

    @Override
    public String getSdkVersion()
    {
        return this.delegate.getSdkVersion();
    }

    @Override
    public List<String> getTags()
    {
        return this.delegate.getTags();
    }

    @Override
    public boolean isAutoTrack()
    {
        return this.delegate.isAutoTrack();
    }

    @Override
    public String getRegion()
    {
        return this.delegate.getRegion();
    }

    @Override
    public String getLanguage()
    {
        return this.delegate.getLanguage();
    }
}
