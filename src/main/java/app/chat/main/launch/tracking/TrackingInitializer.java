package app.chat.main.launch.tracking;

import android.app.Application;

import app.chat.main.launch.DeviceInfoProvider;
import app.client.core.base.init.Initializer;
import sdk.tag.collector.SdkBridge;

/**
 * 归因完成后启动标签采集
 */
public final class TrackingInitializer extends Initializer {

    public static final TrackingInitializer instance = new TrackingInitializer();

    @Override
    public void onInit(Application application) {
        SdkBridge.init(new DeviceInfoProvider(application));
    }
}
