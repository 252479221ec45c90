/*
 * Holds payment endpoint URLs and tokens. A static initializer builds defaults from channel
 * information read through ChannelInfoProvider with the SdkFacade context. The getters then let
 * values stored through Bridge under appIdKey override those defaults. Every URL getter appends
 * its own fixed suffix to getBaseUrl(), so overriding the base URL through Bridge moves all of
 * them together.
 */
package sdk.core.base.pay.config;

import sdk.config.api.Bridge;

import app.sdk.core.SdkFacade;

import kotlin.jvm.internal.Intrinsics;

import framework.core.app.impl.StringDecoder;
import app.base.common.service.ChannelInfoProvider;

public final class EndpointConfig {
    public static final String apiPathSuffix;
    public static final String appIdKey;
    public static final String baseUrlKey;
    public static final String baseUrlSuffix;
    public static final String callbackPathSuffix;
    public static final String callbackUrlSuffix;
    public static final String defaultBaseUrl;
    public static String defaultToken;
    public static final String fallbackToken;
    public static final EndpointConfig INSTANCE;
    public static final String logPathSuffix;
    public static final String queryPathSuffix;
    public static final String secretKey;
    public static String baseUrl;

    public static final String tokenKey;

    static {
        StringDecoder.decode("");
        appIdKey = StringDecoder.decode("");
        baseUrlKey = StringDecoder.decode("");
        tokenKey = StringDecoder.decode("");
        secretKey = StringDecoder.decode("");
        logPathSuffix = StringDecoder.decode("");
        callbackPathSuffix = StringDecoder.decode("");
        apiPathSuffix = StringDecoder.decode("");
        callbackUrlSuffix = StringDecoder.decode("");
        baseUrlSuffix = StringDecoder.decode("");
        queryPathSuffix = StringDecoder.decode("");
        INSTANCE = new EndpointConfig();
        // defaultBaseUrl is a decoded prefix followed by the channel value; only getDefaultBaseUrl
        // and getUserToken use it, never the URL getters.
        defaultBaseUrl = Intrinsics.stringPlus(StringDecoder.decode(""), ChannelInfoProvider.INSTANCE.get().getChannelValue(SdkFacade.getContext()));
        // This is the fallback that getBaseUrl uses when Bridge holds no override under
        // baseUrlKey.
        baseUrl = StringDecoder.decode("") + ChannelInfoProvider.INSTANCE.get().getChannelValue(SdkFacade.getContext()) + "";
        // Prefer the serial number; otherwise build the token from channel value and region
        String token;
        if (ChannelInfoProvider.INSTANCE.get().getSerialNumber(SdkFacade.getContext()) != null) {
            token = ChannelInfoProvider.INSTANCE.get().getSerialNumber(SdkFacade.getContext());
            // The serial number is fetched a second time, and that result can still be null, so
            // this guard keeps defaultToken non-null.
            if (token == null) {
                token = "";
            }
        } else {
            token = StringDecoder.decode("") + ChannelInfoProvider.INSTANCE.get().getChannelValue(SdkFacade.getContext()) + ChannelInfoProvider.INSTANCE.get().getRegion(SdkFacade.getContext());
        }
        defaultToken = token;
        // fallbackToken is the timezone from the channel provider, fixed once when the class
        // loads.
        fallbackToken = ChannelInfoProvider.INSTANCE.get().getTimezone(SdkFacade.getContext());
    }

    public final String getBaseUrl() {
        // The explicit null check below keeps baseUrl as the result even when getStringOrDefault
        // itself yields null.
        String baseUrlValue = Bridge.INSTANCE.getStringOrDefault(appIdKey, baseUrlKey, baseUrl);
        return baseUrlValue != null ? baseUrlValue : baseUrl;
    }

    public final String getLogUrl() {
        return Intrinsics.stringPlus(getBaseUrl(), logPathSuffix);
    }

    public final String getCallbackUrl() {
        return Intrinsics.stringPlus(getBaseUrl(), callbackUrlSuffix);
    }

    public final String getToken() {
        String tokenValue = Bridge.INSTANCE.getStringOrDefault(appIdKey, tokenKey, defaultToken);
        return tokenValue != null ? tokenValue : defaultToken;
    }

    public final String getFallbackToken() {
        String defaultValue;
        // When the SDK is not paused, the timezone constant is returned without reading Bridge;
        // only while paused can a stored value under a decoded key replace it.
        if (!SdkFacade.isPaused()) {
            defaultValue = fallbackToken;
        } else {
            String string = Bridge.INSTANCE.getString(StringDecoder.decode(""), fallbackToken);
            defaultValue = string != null ? string : fallbackToken;
        }
        return defaultValue;
    }

    public final String getApiUrl() {
        return Intrinsics.stringPlus(getBaseUrl(), apiPathSuffix);
    }

    public final String getDefaultBaseUrl() {
        // This override comes from secretKey rather than baseUrlKey, so it changes independently
        // of getBaseUrl and the URLs built on it.
        String secretUrl = Bridge.INSTANCE.getStringOrDefault(appIdKey, secretKey, defaultBaseUrl);
        return secretUrl != null ? secretUrl : defaultBaseUrl;
    }

    public final String getUserToken() {
        // Returns exactly the getDefaultBaseUrl value, including any secretKey override.
        return getDefaultBaseUrl();
    }

    public final String getStatusUrl() {
        return Intrinsics.stringPlus(getBaseUrl(), baseUrlSuffix);
    }

    public final String getRefundUrl() {
        return Intrinsics.stringPlus(getBaseUrl(), callbackPathSuffix);
    }

    public final String getQueryUrl() {
        return Intrinsics.stringPlus(getBaseUrl(), queryPathSuffix);
    }
}
