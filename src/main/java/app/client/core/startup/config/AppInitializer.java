/*
 * Initializes ConfigManager on a background task with a config source that reads from
 * Bridge.Settings. onInit only schedules initAttribution, so the manager is ready some time after
 * onInit returns. ConfigSourceImpl forwards typed lookups to the bridge and builds its endpoint,
 * token and region strings around the current channel.
 */
package app.client.core.startup.config;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import remoteconfig.settings.ConfigManager;
import platform.remoteconfig.ConfigSourceBase;
import sdk.config.api.Bridge;

import com.blankj.utilcode.util.Utils;

import tasks.TaskRunner;

import framework.core.app.impl.StringDecoder;
import app.client.core.base.init.Initializer;
import app.base.common.service.ChannelInfoProvider;

/**
 * Initializes the config manager with the app's config source.
 */
public final class AppInitializer extends Initializer {

    public static final AppInitializer instance = new AppInitializer();

    @Override
    public void onInit(Application application) {
        // The call runs off the calling thread, so code that runs right after onInit cannot assume
        // ConfigManager is initialized.
        TaskRunner.execute(() -> initAttribution(application));
    }

    public static final Unit initAttribution(Application application) {
        // The class object is passed rather than an instance, so ConfigSourceImpl is not
        // constructed here.
        ConfigManager.initialize(application, ConfigSourceImpl.class);
        return Unit.INSTANCE;
    }

    public static final class ConfigSourceImpl extends ConfigSourceBase {

        @Override
        public int getInt(String key, int defaultValue) {
            return Bridge.Settings.getInt(key, defaultValue);
        }

        @Override
        public long getLong(String key, long defaultValue) {
            return Bridge.Settings.getLong(key, defaultValue);
        }

        @Override
        public String getString(String key, String defaultValue) {
            String value = Bridge.Settings.getString(key, defaultValue);
            // A null from the bridge throws here instead of reaching callers that expect a
            // non-null string.
            Intrinsics.checkNotNull(value);
            return value;
        }

        @Override
        public String getEndpoint() {
            // Endpoint, token and region all follow this pattern: each call looks up the channel
            // afresh through the global application, so a changed channel shows up on the next
            // call.
            ChannelInfoProvider provider = ChannelInfoProvider.Companion.getInstance();
            String channel = provider.getChannelInfo(Utils.getApp());
            return StringDecoder.decode("") + channel + StringDecoder.decode("");
        }

        @Override
        public String getToken() {
            ChannelInfoProvider provider = ChannelInfoProvider.Companion.getInstance();
            String channel = provider.getChannelInfo(Utils.getApp());
            return StringDecoder.decode("") + channel + StringDecoder.decode("");
        }

        @Override
        public String getRegion() {
            ChannelInfoProvider provider = ChannelInfoProvider.Companion.getInstance();
            String channel = provider.getChannelInfo(Utils.getApp());
            return StringDecoder.decode("") + channel + StringDecoder.decode("");
        }
    }
}
