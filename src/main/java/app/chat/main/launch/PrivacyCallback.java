/*
 * Configures the privacy SDK: availability follows FlagHolder's flag, the version is the app build
 * number, and no name or downloader is supplied.
 */
package app.chat.main.launch;

import android.app.Application;
import android.content.Context;

import app.base.common.service.ChannelInfoProvider;

import sdk.privacy.core.SdkConfig;

public final class PrivacyCallback extends SdkConfig {
    public final Application application;

    @Override
    public boolean isAvailable(Context context){
        // The context argument is ignored, so every caller gets the same static flag.
        return FlagHolder.INSTANCE.isEnabled();
    }
    @Override
    public int getVersion(){
        return ChannelInfoProvider.Companion.getInstance().getBuildNumber(application);
    }

    @Override
    public String getName(){
        // Returning null here means no name is supplied, just as no downloader is supplied below.
        return null;
    }

    @Override
    public wn6.ammrae.t84wt6da.Downloader getDownloader(){
        return null;
    }

    public PrivacyCallback(Application application) {
        super();
        this.application = application;
    }
}
