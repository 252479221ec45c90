/*
 * Supplies the crash listener's upload URL, rebuilt on each call from a decoded prefix, the
 * channel host for the stored application and a decoded suffix.
 */
package app.chat.main.launch;

import android.app.Application;

import framework.core.app.impl.StringDecoder;
import app.base.common.service.ChannelInfoProvider;

import watchdog.crash.core.CrashListener;

public final class ChannelProvider extends CrashListener {
    public final Application application;

    @Override
    public String getUploadUrl(){
        return StringDecoder.decode("") +  ChannelInfoProvider.Companion.getInstance().getHost(application)+StringDecoder.decode("");
    }

    public ChannelProvider(Application application) {
        super();
        this.application = application;
    }
}
