/*
 * Supplies the track SDK's tracking, config, upload and event URLs, each rebuilt on every call
 * from a decoded prefix, the channel host for the stored application and a decoded suffix. No
 * backup URLs are supplied.
 */
package app.chat.main.launch;

import android.app.Application;

import java.util.List;

import framework.core.app.impl.StringDecoder;
import app.base.common.service.ChannelInfoProvider;

import sdk.track.core.TrackUrlProvider;

public final class UserInfoProvider extends TrackUrlProvider {
    public final Application application;

    @Override
    public List<String> getBackupUrls() {
        // Returns null rather than an empty list, so callers receive no list at all.
        return null;
    }

    @Override
    public String getTrackUrl() {
        return StringDecoder.decode("") + ChannelInfoProvider.Companion.getInstance().getHost(this.application)+StringDecoder.decode("") ;
    }

    @Override
    public String getConfigUrl() {
        return StringDecoder.decode("")+ ChannelInfoProvider.Companion.getInstance().getHost(this.application)+StringDecoder.decode("") ;
    }

    @Override
    public String getUploadUrl() {
        return StringDecoder.decode("") + ChannelInfoProvider.Companion.getInstance().getHost(this.application)+StringDecoder.decode("") ;
    }

    @Override
    public String getEventUrl(){
        return StringDecoder.decode("") + ChannelInfoProvider.Companion.getInstance().getHost(this.application)+StringDecoder.decode("") ;
    }

    /**
     * The application is kept so that each getter can look up the current host.
     */
    public UserInfoProvider(Application application) {
        super();
        this.application = application;
    }
}
