/*
 * Gives the bridge SDK its base and backup URLs, each made by joining its own decoded prefix to
 * the channel host for the stored application.
 */
package app.chat.main.launch;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import framework.core.app.impl.StringDecoder;
import app.base.common.service.ChannelInfoProvider;

import sdk.bridge.core.BridgeUrlProvider;

public final class DeviceInfoProvider extends BridgeUrlProvider {
    public final Application application;

    @Override
    public String getBackupUrl() {
        // The URL is computed on every call, so a changed host shows up without rebuilding the
        // provider.
        return Intrinsics.stringPlus(StringDecoder.decode("") ,ChannelInfoProvider.Companion.getInstance().getHost(this.application));
    }

    @Override
    public String getBaseUrl() {
        return Intrinsics.stringPlus(StringDecoder.decode("") , ChannelInfoProvider.Companion.getInstance().getHost(this.application));
    }

    public DeviceInfoProvider(Application application) {
        super();
        this.application = application;
    }
}
