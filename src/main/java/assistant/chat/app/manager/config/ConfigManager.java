package assistant.chat.app.manager.config;

import android.content.Context;

import app.base.common.service.ChannelInfoProvider;

/** The assistant's settings that come with the app's channel. */
public final class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    /** The speech service's app id: the channel's app key. */
    public String getSpeechAppId(Context context) {
        return ChannelInfoProvider.Companion.get().getAppKey(context);
    }
}
