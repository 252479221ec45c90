/*
 * Answers the chat screen's login questions from a single instance. The logged-in state comes from
 * the base UserManager, the user id from SdkFacade, and the login screen is opened through
 * LoginHandler.
 */
package chatbot.app.main.config;

import android.content.Context;

import app.base.common.service.LoginHandler;
import app.sdk.core.SdkFacade;
import appkit.core.base.manager.UserManager;
import kotlin.Unit;

/** 聊天界面读取的登录状态：已登录与否与用户ID来自登录 SDK，登录页由登录处理器打开。 */
public final class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    public String getUserId() {
        return SdkFacade.getUserId();
    }

    public void launchLogin(Context context, String source) {
        // The Kotlin callback ignores the result intent and returns Unit, so nothing happens here
        // after login.
        LoginHandler.holder.get().startLogin(context, intent -> Unit.INSTANCE);
    }
}
