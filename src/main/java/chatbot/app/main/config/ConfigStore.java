package chatbot.app.main.config;

import android.content.Context;

import app.base.common.service.LoginHandler;
import app.sdk.core.SdkFacade;
import kotlin.Unit;

/** 聊天界面读取的登录状态：已登录与否来自登录处理器，用户ID来自会话。 */
public final class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return LoginHandler.holder.get().isLoggedIn();
    }

    public String getUserId() {
        return SdkFacade.getUserId();
    }

    public void launchLogin(Context context, String source) {
        LoginHandler.holder.get().startLogin(context, intent -> Unit.INSTANCE);
    }
}
