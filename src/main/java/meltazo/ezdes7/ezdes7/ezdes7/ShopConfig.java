/*
 * Holds the process-wide shop host and API version and builds server URLs from them. configure
 * replaces both values and installs the base-info and host-lookup providers into UploadClient, so
 * it must run before any request that needs base_info or a cookie.
 */
package meltazo.ezdes7.ezdes7.ezdes7;

import android.content.Context;

import app.base.common.service.DefaultChannelInfoProvider;
import app.sdk.core.SdkFacade;
import sdk.config.api.Bridge;

public final class ShopConfig {
    public static String apiVersion = "1";
    public static String host = "vendor.example";
    public static final ShopConfig INSTANCE = new ShopConfig();

    public final String lookupHost(Context context, String key) {
        return null;
    }

    public static final String resolveHost(ShopConfig config, Context context, String key) {
        return config.lookupHost(context, key);
    }

    public final String getApiVersion() {
        return apiVersion;
    }

    /**
     * The ai.host property from ai_common_host.prop, or else the shop base URL, is the fallback
     * passed to the settings lookup; a null result also ends at the shop base URL.
     */
    public final String getApiHost() {
        String baseUrl = getShopBaseUrl();
        String configuredHost = Bridge.Settings.getString(DefaultChannelInfoProvider.HOST_SETTING, SdkFacade.getStringFromAssets("ai_common_host.prop", "ai.host", baseUrl));
        return configuredHost != null ? configuredHost : baseUrl;
    }

    public final String getShopBaseUrl() {
        return "https://shop." + host + "/";
    }

    public final void configure(String host2, String version) {
        host = host2;
        apiVersion = version;
        UploadClient.setBaseInfoProvider(BaseInfoProvider.INSTANCE);
        UploadClient.setSignatureProvider(HostLookup.INSTANCE);
    }
}
