/*
 * Base type for a startup step that receives the Application in init.
 */
package app.platform.core.base.startup;

import android.app.Application;

/**
 * 启动时初始化一个外部 SDK
 */
public abstract class Initializer {

    public abstract void init(Application context);
}
