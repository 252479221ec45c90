package app.client.core.base.init;

import android.app.Application;

/**
 * 启动时初始化的一项
 */
public abstract class Initializer {

    public final void init(Application application) {
        onInit(application);
    }

    public abstract void onInit(Application application);
}
