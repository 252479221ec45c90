/*
 * Builds one process-wide set of three identifiers (appId, deviceKey and token) from a cached
 * IdentityRecord, the AppInfo values and fixed defaults. It also answers whether a given package
 * with an expected signature MD5 is installed. getInstance creates the single instance lazily, and
 * getAppId, getDeviceKey and getToken read its fields. isAutoTrack picks which three record fields
 * and which defaults are used.
 */
package appsdk.analytics.core.report;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import appsdk.analytics.core.AppInfo;
import app.sdk.core.SdkFacade;
import appsdk.common.runtime.util.SignatureUtils;
import appsdk.common.runtime.util.DeviceEnvironment;
import framework.core.app.impl.StringDecoder;
import appsdk.storage.cache.CacheFiles;

import java.nio.ByteBuffer;

import schema.identity.IdentityRecord;

public class DeviceIdentity {
    public static final String PREF_FILE_NAME = StringDecoder.decode(new byte[]{});
    public static final String DEFAULT_TOKEN = StringDecoder.decode(new byte[]{});
    public static final String DEFAULT_DEVICE_KEY =
        StringDecoder.decode(new byte[]{});
    public static final String DEFAULT_REGION =
        StringDecoder.decode(new byte[]{});
    public static final String DEFAULT_LANGUAGE =
        StringDecoder.decode(new byte[]{});
    public static final String DEFAULT_APP_NAME =
        StringDecoder.decode(new byte[]{});
    public static final String DEFAULT_CHANNEL =
        StringDecoder.decode(new byte[]{});
    public static final String DEFAULT_SOURCE =
        StringDecoder.decode(new byte[]{});
    public static final String PACKAGE_NAME =
        StringDecoder.decode(new byte[]{});
    public static final String EXPECTED_SIGNATURE_MD5 =
        StringDecoder.decode(new byte[]{});

    /**
     * Built once by getInstance; later calls reuse it whatever AppInfo they pass.
     */
    public static DeviceIdentity instance;
    /**
     * needsCheck and installed cache the package lookup, so it runs at most once per process.
     */
    public static boolean needsCheck = true;
    public static boolean installed = false;

    public final String token;
    public final String deviceKey;
    public final String appId;

    // Cached values win over those of appInfo, which win over the defaults.
    public DeviceIdentity(Context context, AppInfo appInfo) {
        String cachedAppId = null;
        String cachedDeviceKey = null;
        String cachedToken = null;
        String cachedSource = null;
        String cachedChannel = null;
        String cachedAppName = null;

        // A missing cache leaves all six candidates null, so every field falls back to AppInfo or
        // a default. The constructor only reads the cache and never writes it.
        ByteBuffer cache = CacheFiles.readBuffer(context, PREF_FILE_NAME);
        if (cache != null) {
            IdentityRecord cached = IdentityRecord.fromBuffer(cache);
            // The local names do not match the accessors. In auto-track mode trackedAppId,
            // trackedDeviceKey and trackedToken feed appId, deviceKey and token; otherwise
            // appId(), deviceKey() and token() feed them.
            cachedToken = cached.trackedAppId();
            cachedAppName = cached.trackedDeviceKey();
            cachedAppId = cached.trackedToken();
            cachedSource = cached.appId();
            cachedDeviceKey = cached.deviceKey();
            cachedChannel = cached.token();
        }
        // In both branches appId falls back to getSdkName, deviceKey to getSdkVersion and token to
        // getLanguage, and each branch has its own defaults. TextUtils.isEmpty treats an empty
        // string the same as null.
        if (appInfo.isAutoTrack()) {
            if (TextUtils.isEmpty(cachedToken)) {
                cachedToken = appInfo.getSdkName();
                if (TextUtils.isEmpty(cachedToken)) {
                    cachedToken = DEFAULT_TOKEN;
                }
            }
            this.appId = cachedToken;
            if (TextUtils.isEmpty(cachedAppName)) {
                cachedAppName = appInfo.getSdkVersion();
                if (TextUtils.isEmpty(cachedAppName)) {
                    cachedAppName = DEFAULT_DEVICE_KEY;
                }
            }
            this.deviceKey = cachedAppName;
            if (!TextUtils.isEmpty(cachedAppId)) {
                this.token = cachedAppId;
            } else {
                cachedAppId = appInfo.getLanguage();
                if (TextUtils.isEmpty(cachedAppId)) {
                    cachedAppId = DEFAULT_REGION;
                }
                this.token = cachedAppId;
            }
        } else {
            if (TextUtils.isEmpty(cachedSource)) {
                cachedSource = appInfo.getSdkName();
                if (TextUtils.isEmpty(cachedSource)) {
                    cachedSource = DEFAULT_LANGUAGE;
                }
            }
            this.appId = cachedSource;
            if (TextUtils.isEmpty(cachedDeviceKey)) {
                cachedDeviceKey = appInfo.getSdkVersion();
                if (TextUtils.isEmpty(cachedDeviceKey)) {
                    cachedDeviceKey = DEFAULT_APP_NAME;
                }
            }
            this.deviceKey = cachedDeviceKey;
            if (!TextUtils.isEmpty(cachedChannel)) {
                this.token = cachedChannel;
            } else {
                cachedChannel = appInfo.getLanguage();
                if (TextUtils.isEmpty(cachedChannel)) {
                    cachedChannel = DEFAULT_CHANNEL;
                }
                this.token = cachedChannel;
            }
        }
    }

    public static String getToken(AppInfo appInfo) {
        return getInstance(appInfo).token;
    }

    public static boolean isPackageInstalled(Context context) {
        // A restricted environment answers false without using up the one-time check, so a later
        // call outside it can still run the lookup.
        if (DeviceEnvironment.isRestrictedEnvironment()) {
            return false;
        }
        if (!needsCheck) {
            return installed;
        }
        try {
            // Cleared before the lookup, so a lookup that throws is not retried, and the cached
            // false is returned from then on.
            needsCheck = false;
            context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
            String md5 = SignatureUtils.getSignatureMd5Of(context, PACKAGE_NAME);
            // Calling equals on the constant means a null MD5 is simply a mismatch.
            if (EXPECTED_SIGNATURE_MD5.equals(md5)) {
                return installed = true;
            }
            installed = false;
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        } catch (Exception e) {
            installed = false;
        }
        return false;
    }

    public static String getDeviceKey(AppInfo appInfo) {
        return getInstance(appInfo).deviceKey;
    }

    public static String getDefaultSource() {
        // The constructor never uses this default.
        return DEFAULT_SOURCE;
    }

    public static DeviceIdentity getInstance(AppInfo appInfo) {
        if (instance == null) {
            synchronized (DeviceIdentity.class) {
                if (instance == null) {
                    // Uses the SDK's global context, not the caller's, and the appInfo of
                    // whichever call arrives first.
                    instance = new DeviceIdentity(SdkFacade.getContext(), appInfo);
                }
            }
        }
        return instance;
    }

    public static String getAppId(AppInfo appInfo) {
        return getInstance(appInfo).appId;
    }
}
