/*
 * Tells the App instance that the user agreed to the privacy terms. If the application context is
 * not an App, the cast throws ClassCastException.
 */
package sdk.common.init.core;

import android.content.Context;

import trade.chatgpt.matrix.app.App;

/**
 * 用户同意协议后初始化各模块
 */
public final class SdkInitializer {

    public static void init(Context context) {
        ((App) context.getApplicationContext()).dispatchPrivacyAgreed();
    }
}
